/*
 * Wraps only the gateway details, so callers must null-check both the DeliveryInfo and the gateway
 * info it returns before reading the time or tracking page.
 */
package io.jalrivik.basic.rest.domain;

/** A delivery's details; the gateway info is null unless a delivery gateway carries it. */
public class DeliveryInfo {
    private DeliveryGatewayInfo deliveryGatewayInfo;

    public DeliveryGatewayInfo getDeliveryGatewayInfo() {
        return deliveryGatewayInfo;
    }

    public void setDeliveryGatewayInfo(DeliveryGatewayInfo deliveryGatewayInfo) {
        this.deliveryGatewayInfo = deliveryGatewayInfo;
    }
}
