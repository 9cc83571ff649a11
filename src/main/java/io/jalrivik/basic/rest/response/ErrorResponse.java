/*
 * Holds only the message text; the setter also lets a caller build one locally.
 */
package io.jalrivik.basic.rest.response;

/** The body of a non-2xx answer from the back end. */
public class ErrorResponse {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
