/*
 * Click handler that dismisses the dialog it was built with and does nothing else, leaving all
 * fragment state as it was.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final CheckoutDeliveryFragment fragment;
    final AlertDialog dialog;

    DismissDialogListener(CheckoutDeliveryFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
