/*
 * Adds three fields to the inherited delivery info: the location, the area id as a string and the
 * quotation the customer accepted. Each is a plain getter and setter pair with no checks, so a
 * null in any of them is carried as it is. The area id is a string of the same kind that
 * BusinessDeliveryLocationHelper.getDeliveryAreaBasedOnId takes.
 */
package io.jalrivik.basic.rest.request;

import io.jalrivik.basic.rest.domain.DeliveryChargesQuotation;
import io.jalrivik.basic.rest.domain.DeliveryInfo;
import io.jalrivik.basic.rest.domain.DeliveryLocation;

/** The delivery part of an order: address, area id and, when shipping is quoted, the accepted quotation. */
public class DeliveryInfoRequest extends DeliveryInfo {
    private DeliveryLocation deliveryAddress;
    private String deliveryArea;
    private DeliveryChargesQuotation acceptedDeliveryChargeQuotation;

    public DeliveryLocation getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(DeliveryLocation deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getDeliveryArea() {
        return deliveryArea;
    }

    public void setDeliveryArea(String deliveryArea) {
        this.deliveryArea = deliveryArea;
    }

    public DeliveryChargesQuotation getAcceptedDeliveryChargeQuotation() {
        return acceptedDeliveryChargeQuotation;
    }

    public void setAcceptedDeliveryChargeQuotation(DeliveryChargesQuotation acceptedDeliveryChargeQuotation) {
        this.acceptedDeliveryChargeQuotation = acceptedDeliveryChargeQuotation;
    }
}
