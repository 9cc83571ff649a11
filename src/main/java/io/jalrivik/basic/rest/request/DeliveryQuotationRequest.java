/*
 * Pairs a delivery location with the checkout items to be quoted; it has setters only, so the
 * caller fills it and nothing here reads it back.
 */
package io.jalrivik.basic.rest.request;

import io.jalrivik.basic.rest.domain.CheckoutItem;
import io.jalrivik.basic.rest.domain.DeliveryLocation;

import java.util.List;

/** Asks the server for shipping quotations for the cart's items to an address. */
public class DeliveryQuotationRequest {
    private DeliveryLocation address;
    private List<CheckoutItem> purchases;

    public void setAddress(DeliveryLocation address) {
        this.address = address;
    }

    public void setPurchases(List<CheckoutItem> purchases) {
        this.purchases = purchases;
    }
}
