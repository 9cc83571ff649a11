/*
 * Dismisses a drop-down field's options dialog without picking an option.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.view.View;

/** Closes the drop-down field's options dialog. */
class DropdownCloseListener implements View.OnClickListener {
    final CheckoutDeliveryFragment fragment;
    final AlertDialog dialog;

    DropdownCloseListener(CheckoutDeliveryFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // No option is stored or saved, so the field keeps its earlier value.
        dialog.dismiss();
    }
}
