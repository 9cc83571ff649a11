/*
 * Switches the payment web-view screen to its loading view and then starts a PaymentTask.
 */
package io.jalrivik.basic.activity;

import android.view.View;

import io.jalrivik.basic.network.task.payment.PaymentTask;

class ShowLoadingRunnable implements Runnable {

    final AprivaPaymentWebViewActivity activity;
    final PaymentTask task;

    ShowLoadingRunnable(AprivaPaymentWebViewActivity activity, PaymentTask task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void run() {
        // The views are switched before the task starts, so the loading view shows while the task
        // runs.
        activity.paymentView.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
        // The task is started with a single empty argument.
        task.execute("");
    }
}
