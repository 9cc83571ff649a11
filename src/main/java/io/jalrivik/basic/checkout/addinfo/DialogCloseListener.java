/*
 * Close-button listener for the dropdown option dialog built by PickupNotesFragment. It simply
 * dismisses the dialog it was constructed with.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final PickupNotesFragment fragment;
    final AlertDialog dialog;

    DialogCloseListener(PickupNotesFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
