/*
 * Dismisses the suburb dialog without writing any view or calling fillStateFromPostalCode, so the
 * shown suburb and state stay as they were.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.view.View;

/** Closes the suburb picker dialog. */
class StringPickerCloseListener implements View.OnClickListener {
    final CheckoutDeliveryFragment fragment;
    final AlertDialog dialog;

    StringPickerCloseListener(CheckoutDeliveryFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
