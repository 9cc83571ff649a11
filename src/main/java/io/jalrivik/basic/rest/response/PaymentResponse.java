/*
 * Keeps the raw status and derives the paid flag from it.
 */
package io.jalrivik.basic.rest.response;

/** A payment as the server reports it; only the status PAID means it has been paid. */
public class PaymentResponse {
    private String status;

    public String getStatus() {
        return status;
    }

    /**
     * This is an exact, case-sensitive match, and a null status counts as unpaid.
     */
    public boolean isPaid() {
        return "PAID".equals(status);
    }
}
