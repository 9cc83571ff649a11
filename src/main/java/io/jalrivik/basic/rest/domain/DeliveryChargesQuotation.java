/*
 * Read-only quotation in which the charge is a double and the delivery time a whole number of
 * days, 0 when absent; id is stored but has no getter.
 */
package io.jalrivik.basic.rest.domain;

/** A shipping option the server quotes for an address and the cart. */
public class DeliveryChargesQuotation {
    private String id;
    private String displayName;
    private double charge;
    private int deliveryTimeInDays;

    public String getDisplayName() {
        return displayName;
    }

    public double getCharge() {
        return charge;
    }

    public int getDeliveryTimeInDays() {
        return deliveryTimeInDays;
    }
}
