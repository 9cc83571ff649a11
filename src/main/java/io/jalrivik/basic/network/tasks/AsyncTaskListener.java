/*
 * The empty default lets implementers skip failure handling; DeliveryValidationTask calls it from
 * onPostExecute.
 */
package io.jalrivik.basic.network.tasks;

import io.jalrivik.basic.error.ApiException;

/** Hears that a background task failed, with the server's or the default error. */
public interface AsyncTaskListener {

    default void onTaskFailed(ApiException exception) {
    }
}
