/*
 * Button of the payment web-view screen's SSL-error dialog. It cancels the SslErrorHandler, which
 * stops the failing load, and dismisses the dialog.
 */
package io.jalrivik.basic.activity;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.SslErrorHandler;

class SslProceedClickListener implements View.OnClickListener {

    final AprivaPaymentWebViewActivity activity;
    final SslErrorHandler handler;
    final AlertDialog dialog;

    SslProceedClickListener(AprivaPaymentWebViewActivity activity, SslErrorHandler handler, AlertDialog dialog) {
        this.activity = activity;
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The handler is cancelled before the dialog is dismissed. Nothing else on the activity is
        // changed.
        handler.cancel();
        dialog.dismiss();
    }
}
