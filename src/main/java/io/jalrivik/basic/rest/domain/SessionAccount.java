/*
 * Read-only pair of username and first name; either is null when absent.
 */
package io.jalrivik.basic.rest.domain;

/** The signed-in customer's account. */
public class SessionAccount {
    private String username;
    private String firstName;

    public String getUsername() {
        return username;
    }

    public String getFirstName() {
        return firstName;
    }
}
