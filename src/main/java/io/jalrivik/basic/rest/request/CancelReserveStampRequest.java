/*
 * Write-only request body: reserveId is set before sending and has no getter.
 */
package io.jalrivik.basic.rest.request;

/** Asks the back end to cancel a stamp reservation (a redeemed item leaving the cart). */
public class CancelReserveStampRequest {
    private String reserveId;

    public void setReserveId(String reserveId) {
        this.reserveId = reserveId;
    }
}
