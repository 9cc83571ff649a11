/*
 * Runs the order-ahead purchases request off the main thread. The result comes back on the main
 * thread, where it either shows the failure message or rebuilds the activity's list.
 * doInBackground can only return the array, so the error field carries a failure across to
 * onPostExecute.
 */
package io.jalrivik.basic.cartdialogs;

import android.os.AsyncTask;

import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.error.ApiException;
import io.jalrivik.basic.network.ApiClient;
import io.jalrivik.basic.rest.domain.PurchaseHistory;

import java.util.Arrays;

/** Fetches the signed-in customer's order-ahead purchases and hands them to the screen. */
class LoadOrderAheadPurchasesTask extends AsyncTask<Void, Void, PurchaseHistory[]> {
    final OrderAheadActivity activity;
    ApiException error;

    LoadOrderAheadPurchasesTask(OrderAheadActivity activity) {
        this.activity = activity;
    }

    @Override
    protected PurchaseHistory[] doInBackground(Void... params) {
        try {
            return ApiClient.get(activity, "purchases/order-ahead", PurchaseHistory[].class);
        } catch (ApiException e) {
            error = e;
            // Returning null is harmless here, because onPostExecute checks error first and
            // returns before building the list.
            return null;
        }
    }

    @Override
    protected void onPostExecute(PurchaseHistory[] purchases) {
        if (error != null) {
            AppUtils.showMessage(error.getMessage(), activity);
            return;
        }
        activity.showPurchases(Arrays.asList(purchases));
    }
}
