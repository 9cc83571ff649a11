/*
 * Receives the single payment-status result and turns it into the helper's outcome display.
 */
package io.jalrivik.basic.activity;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.rest.response.PaymentResponse;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/** Shows the server's outcome; a failed request counts as not paid. */
class PaymentStatusObserver implements SingleObserver<PaymentResponse> {

    final PayCorpPaymentCompleteActivity activity;

    PaymentStatusObserver(PayCorpPaymentCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Adding the subscription to the shared CompositeDisposable lets the host's onDestroy
        // cancel a request that is still pending.
        activity.disposables.add(d);
    }

    @Override
    public void onSuccess(PaymentResponse response) {
        // The details text is formatted from the response's status.
        activity.showOutcome(response.isPaid(), activity.hostActivity.getString(R.string.payment_status_details, response.getStatus()));
    }

    @Override
    public void onError(Throwable e) {
        // The error's message becomes the details text, and Throwable.getMessage may be null.
        activity.showOutcome(false, e.getMessage());
    }
}
