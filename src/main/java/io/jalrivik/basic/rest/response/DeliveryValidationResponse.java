/*
 * Holds the two answers as they were read; deliverable defaults to false and the area id to null
 * when they are not filled.
 */
package io.jalrivik.basic.rest.response;

/** The server's answer to a radius check: deliverable or not, and the area the address falls in. */
public class DeliveryValidationResponse {
    private boolean deliverable;
    private String deliveryAreaId;

    public boolean isDeliverable() {
        return deliverable;
    }

    public String getDeliveryAreaId() {
        return deliveryAreaId;
    }
}
