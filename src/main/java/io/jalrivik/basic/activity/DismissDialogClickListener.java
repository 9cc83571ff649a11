/*
 * Closes the dialog it was built with when clicked. It does nothing else.
 */
package io.jalrivik.basic.activity;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener{

    final AprivaPaymentWebViewActivity activity;
    final AlertDialog dialog;

    DismissDialogClickListener(AprivaPaymentWebViewActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
