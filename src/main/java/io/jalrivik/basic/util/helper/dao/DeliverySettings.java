/*
 * Holds the delivery settings through getters only. BusinessInfo hands out its area list directly,
 * and BusinessDeliveryLocationHelper searches such a list.
 */
package io.jalrivik.basic.util.helper.dao;

import io.jalrivik.basic.rest.request.DeliverySupportedArea;

import java.util.List;

/** How the business delivers: the range type (a DeliverySupportedAreaType name), its areas, and whether shipping is quoted. */
public class DeliverySettings {
    /**
     * Held as text, not as an enum value.
     */
    private String deliverySupportRange;
    private List<DeliverySupportedArea> deliverySupportedAreas;
    /**
     * Defaults to false when it is not set.
     */
    private boolean deliveryQuotationCheckEnabled;

    public String getDeliverySupportRange() {
        return deliverySupportRange;
    }

    public List<DeliverySupportedArea> getDeliverySupportedAreas() {
        return deliverySupportedAreas;
    }

    public boolean isDeliveryQuotationCheckEnabled() {
        return deliveryQuotationCheckEnabled;
    }
}
