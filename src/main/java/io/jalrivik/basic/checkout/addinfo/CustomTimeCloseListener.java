/*
 * Dismisses only the custom time dialog when its close view is tapped.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.view.View;

/** Closes the custom time dialog, keeping the time chosen before. */
class CustomTimeCloseListener implements View.OnClickListener {
    final CustomTimeDialogListener owner;
    final AlertDialog dialog;

    CustomTimeCloseListener(CustomTimeDialogListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The owner's confirm button is not clicked, so the date and time dialog stays open.
        dialog.dismiss();
    }
}
