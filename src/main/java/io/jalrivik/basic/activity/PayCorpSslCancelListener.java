/*
 * Cancel button of an SSL-error dialog. It aborts the page load through the SslErrorHandler,
 * cancels the payment and closes the dialog.
 */
package io.jalrivik.basic.activity;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.SslErrorHandler;

class PayCorpSslCancelListener implements View.OnClickListener {

    final PayCorpPaymentCompleteActivity activity;
    final SslErrorHandler handler;
    final AlertDialog dialog;

    PayCorpSslCancelListener(PayCorpPaymentCompleteActivity activity, SslErrorHandler handler, AlertDialog dialog) {
        this.activity = activity;
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // cancel() stops the load that hit the SSL error, so the page does not continue.
        handler.cancel();
        activity.cancelPayment();
        dialog.dismiss();
    }
}
