/*
 * Exit button of a dialog: it closes the dialog, cancels the payment and finishes the host
 * activity.
 */
package io.jalrivik.basic.activity;

import android.app.AlertDialog;
import android.view.View;

class PayCorpExitDialogListener implements View.OnClickListener {

    final PayCorpPaymentCompleteActivity activity;
    final AlertDialog dialog;

    PayCorpExitDialogListener(PayCorpPaymentCompleteActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the host finishes.
        dialog.dismiss();
        activity.cancelPayment();
        activity.hostActivity.finish();
    }
}
