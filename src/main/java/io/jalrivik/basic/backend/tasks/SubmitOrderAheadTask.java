/*
 * AsyncTask that sends the arrival request off the main thread and reports back on it.
 * doInBackground returns the ApiException instead of throwing it. The outcome therefore reaches
 * onPostExecute as null for success or the error otherwise. The dialog and listener are touched
 * only in onPostExecute, on the main thread.
 */
package io.jalrivik.basic.backend.tasks;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.error.ApiException;
import io.jalrivik.basic.network.ApiClient;
import io.jalrivik.basic.rest.request.CustomerArrivedDynamicFieldRequest;

/**
 * Tells the business that the customer of a purchase has arrived. On success the dialog closes
 * and the listener is told; otherwise the server's message is shown and the dialog stays.
 */
public class SubmitOrderAheadTask extends AsyncTask<String, Void, ApiException> {
    private final String transactionId;
    private final String orderType;
    private final String businessId;
    private final String authToken;
    private final Context context;
    private final CustomerArrivedDynamicFieldRequest request;
    private final Dialog dialog;
    private final OrderUpdateListener listener;

    public SubmitOrderAheadTask(String transactionId, String orderType, String businessId, String authToken, Context context,
                                CustomerArrivedDynamicFieldRequest request, Dialog dialog, OrderUpdateListener listener) {
        this.transactionId = transactionId;
        this.orderType = orderType;
        this.businessId = businessId;
        this.authToken = authToken;
        this.context = context;
        this.request = request;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    protected ApiException doInBackground(String... params) {
        try {
            // The order type goes in the path, and the transaction and business ids go in the
            // query. The dynamic-field request is the body, and Void.class means no response body
            // is read.
            ApiClient.request(context, "POST", "purchases/" + orderType + "/arrival?transactionId=" + transactionId
                    + "&businessId=" + businessId, authToken, request, Void.class);
            // null tells onPostExecute the call succeeded.
            return null;
        } catch (ApiException e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(ApiException error) {
        if (error != null) {
            AppUtils.showMessage(error.getMessage(), context);
            return;
        }
        // The dialog is dismissed before the callback, so the listener runs with the dialog
        // already closed.
        dialog.dismiss();
        listener.onOrderUpdated();
    }
}
