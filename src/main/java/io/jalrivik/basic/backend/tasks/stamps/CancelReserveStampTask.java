/*
 * AsyncTask that posts the cancel request and passes whatever comes back to the listener on the
 * main thread. A failure becomes an ErrorResponse carrying the exception's message. The listener
 * therefore tells success from failure by checking the object's type.
 */
package io.jalrivik.basic.backend.tasks.stamps;

import android.app.Activity;
import android.os.AsyncTask;

import io.jalrivik.basic.backend.tasks.TaskCompleteListener;
import io.jalrivik.basic.error.ApiException;
import io.jalrivik.basic.network.ApiClient;
import io.jalrivik.basic.rest.request.CancelReserveStampRequest;
import io.jalrivik.basic.rest.response.ErrorResponse;

/** Cancels a stamp reservation on the back end; the listener gets the answer or an ErrorResponse. */
public class CancelReserveStampTask extends AsyncTask<String, Void, Object> {
    private final String authToken;
    private final Activity activity;
    private final CancelReserveStampRequest request;
    private final TaskCompleteListener listener;

    public CancelReserveStampTask(String authToken, Activity activity, CancelReserveStampRequest request, TaskCompleteListener listener) {
        this.authToken = authToken;
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(String... params) {
        try {
            // Object.class leaves the answer untyped, so the listener must inspect it.
            return ApiClient.request(activity, "POST", "stamps/reservations/cancel", authToken, request, Object.class);
        } catch (ApiException e) {
            ErrorResponse error = new ErrorResponse();
            error.setMessage(e.getMessage());
            return error;
        }
    }

    @Override
    protected void onPostExecute(Object response) {
        // Called for success and failure alike, with no check on the object.
        listener.onTaskCompleted(response);
    }
}
