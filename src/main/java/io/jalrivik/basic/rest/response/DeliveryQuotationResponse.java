/*
 * Holds only the list of quotations and returns it as it is; the field has no initial value, so it
 * stays null unless filled.
 */
package io.jalrivik.basic.rest.response;

import io.jalrivik.basic.rest.domain.DeliveryChargesQuotation;

import java.util.List;

/** The server's shipping quotations; empty when it does not ship to the address. */
public class DeliveryQuotationResponse {
    private List<DeliveryChargesQuotation> deliveryChargesQuotations;

    public List<DeliveryChargesQuotation> getDeliveryChargesQuotations() {
        return deliveryChargesQuotations;
    }
}
