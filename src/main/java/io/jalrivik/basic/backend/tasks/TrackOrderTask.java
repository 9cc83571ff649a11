/*
 * AsyncTask that fetches a DeliveryStatusResponse for the transaction in the background. On the
 * main thread it then shows either the error's message or a status dialog. The estimated time,
 * tracking URL and total are supplied by the caller; only the status comes from the server. The
 * error field carries a failure from doInBackground to onPostExecute.
 */
package io.jalrivik.basic.backend.tasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.error.ApiException;
import io.jalrivik.basic.network.ApiClient;
import io.jalrivik.basic.rest.response.DeliveryStatusResponse;

/**
 * Asks the server for a transaction's delivery status and shows it with the estimated time and
 * the total, with a button that opens the tracking page.
 */
public class TrackOrderTask extends AsyncTask<String, Void, DeliveryStatusResponse> {
    private final String transactionId;
    private final String estimatedTime;
    private final String trackingUrl;
    private final String totalAmount;
    private final Activity activity;
    /**
     * Set on the background thread and read in onPostExecute. AsyncTask orders the two, so the
     * read sees the write.
     */
    private ApiException error;

    public TrackOrderTask(String transactionId, String estimatedTime, String trackingUrl, String totalAmount, Activity activity) {
        this.transactionId = transactionId;
        this.estimatedTime = estimatedTime;
        this.trackingUrl = trackingUrl;
        this.totalAmount = totalAmount;
        this.activity = activity;
    }

    @Override
    protected DeliveryStatusResponse doInBackground(String... params) {
        try {
            return ApiClient.get(activity, "purchases/delivery-status?transactionId=" + transactionId, DeliveryStatusResponse.class);
        } catch (ApiException e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(DeliveryStatusResponse response) {
        // A set error takes precedence, since the response is null in that case.
        if (error != null) {
            AppUtils.showMessage(error.getMessage(), activity);
            return;
        }
        // track_order_details is filled with status, estimated time and total, in that order. The
        // positive button opens trackingUrl, and the negative one has no listener, so it only
        // closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.track_order_title)
                .setMessage(activity.getString(R.string.track_order_details, response.getStatus(), estimatedTime, totalAmount))
                .setPositiveButton(R.string.track_order_open, new OpenTrackingPageListener(activity, trackingUrl))
                .setNegativeButton(R.string.track_order_close, null)
                .show();
    }
}
