/*
 * Fetches the transaction's payment status on a background thread and passes both the response and
 * any error to the activity on the main thread. On failure the response is null and the error is
 * set. A successful empty body gives null for both.
 */
package io.jalrivik.basic.network.task.payment;

import android.os.AsyncTask;

import io.jalrivik.basic.activity.AprivaPaymentWebViewActivity;
import io.jalrivik.basic.error.ApiException;
import io.jalrivik.basic.network.ApiClient;
import io.jalrivik.basic.rest.response.PaymentResponse;

/** Asks the server for a transaction's payment outcome and hands it to the payment screen. */
public class PaymentTask extends AsyncTask<String, Void, PaymentResponse> {

    private final AprivaPaymentWebViewActivity activity;
    private final String transactionId;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask orders these two steps, so no
     * extra synchronization is needed.
     */
    private ApiException error;

    public PaymentTask(AprivaPaymentWebViewActivity activity, String transactionId) {
        this.activity = activity;
        this.transactionId = transactionId;
    }

    @Override
    protected PaymentResponse doInBackground(String... params) {
        try {
            return ApiClient.get(activity, "payment/status?id=" + transactionId, PaymentResponse.class);
        } catch (ApiException e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(PaymentResponse response) {
        activity.showPaymentOutcome(response, error);
    }
}
