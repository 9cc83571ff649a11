/*
 * Shows the loading view, posts the address on a worker thread, then hides the view and reports to
 * the listener on the main thread. A failure is kept in a field rather than returned, so the
 * result type stays the typed response. onPostExecute calls exactly one listener method.
 */
package io.jalrivik.basic.network.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import io.jalrivik.basic.error.ApiException;
import io.jalrivik.basic.network.ApiClient;
import io.jalrivik.basic.rest.request.CustomDeliveryValidationRequest;
import io.jalrivik.basic.rest.response.DeliveryValidationResponse;

/** Asks the server whether an address lies within the business's delivery radius, showing loadingView meanwhile. */
public class DeliveryValidationTask extends AsyncTask<String, Void, DeliveryValidationResponse> {
    private final Context context;
    private final CustomDeliveryValidationRequest request;
    private final DeliveryValidationListener listener;
    private final View loadingView;
    private ApiException error;

    public DeliveryValidationTask(Context context, CustomDeliveryValidationRequest request, DeliveryValidationListener listener, View loadingView) {
        // Only the application context is kept here, but the listener and loading view are still
        // held until the task ends.
        this.context = context.getApplicationContext();
        this.request = request;
        this.listener = listener;
        this.loadingView = loadingView;
    }

    @Override
    protected void onPreExecute() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected DeliveryValidationResponse doInBackground(String... params) {
        try {
            return ApiClient.post(context, "delivery/validate", request, DeliveryValidationResponse.class);
        } catch (ApiException e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(DeliveryValidationResponse response) {
        // The view is hidden first on both paths, so either callback runs with the loading view
        // already gone.
        loadingView.setVisibility(View.GONE);
        if (error != null) {
            listener.onTaskFailed(error);
        } else {
            listener.onDeliveryValidated(response);
        }
    }
}
