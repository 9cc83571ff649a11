/*
 * Holds one delivery area through getters only, so nothing in the app changes an area once it is
 * built. BusinessDeliveryLocationHelper searches a list of these by id, state or locality, and
 * DeliverySettings and BusinessInfo hand that list out.
 */
package io.jalrivik.basic.rest.request;

/** An area the business delivers to, with its charge, minimum order and longest delivery time. */
public class DeliverySupportedArea {
    private String deliveryAreaId;
    private String state;
    private String locality;
    private double deliveryCharge;
    private double minOrderAmount;
    private double maxDeliveryTimeInMinutes;

    public String getDeliveryAreaId() {
        return deliveryAreaId;
    }

    public String getState() {
        return state;
    }

    public String getLocality() {
        return locality;
    }

    public double getDeliveryCharge() {
        return deliveryCharge;
    }

    public double getMinOrderAmount() {
        return minOrderAmount;
    }

    public double getMaxDeliveryTimeInMinutes() {
        return maxDeliveryTimeInMinutes;
    }
}
