/*
 * Holds one status string and returns it as given, with no mapping to fixed values.
 */
package io.jalrivik.basic.rest.response;

/** The delivery gateway's status of a transaction's delivery. */
public class DeliveryStatusResponse {
    private String status;

    public String getStatus() {
        return status;
    }
}
