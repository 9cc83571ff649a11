/*
 * Unchecked exception pairing a user-facing message with a status; ApiClient sets the real HTTP
 * status for non-2xx answers, while ErrorMapper always uses 0.
 */
package io.jalrivik.basic.error;

/** A failed call to the back end, carrying the message to show the user. */
public class ApiException extends RuntimeException {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
