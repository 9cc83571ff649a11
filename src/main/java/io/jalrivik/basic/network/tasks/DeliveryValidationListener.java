/*
 * Adds a success callback to the inherited failure one; both defaults are empty, so a listener
 * overrides only what it needs.
 */
package io.jalrivik.basic.network.tasks;

import io.jalrivik.basic.rest.response.DeliveryValidationResponse;

/** Hears the server's answer to a delivery radius check. */
public interface DeliveryValidationListener extends AsyncTaskListener {

    default void onDeliveryValidated(DeliveryValidationResponse response) {
    }
}
