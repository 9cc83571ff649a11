/*
 * Read-only pair of strings; the estimated time is kept as text, not parsed, and either value may
 * be null.
 */
package io.jalrivik.basic.rest.domain;

/** What the delivery gateway tells of a delivery: its estimated time and tracking page. */
public class DeliveryGatewayInfo {
    private String deliveryEstimatedTime;
    private String trackingUrl;

    public String getDeliveryEstimatedTime() {
        return deliveryEstimatedTime;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }
}
