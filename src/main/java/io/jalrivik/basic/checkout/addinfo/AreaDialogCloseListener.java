/*
 * Dismisses the dine-in area dialog it was built for when its close view is tapped.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.view.View;

/** Closes the dine-in area list. */
class AreaDialogCloseListener implements View.OnClickListener {
    final ReservationNotesFragment fragment;
    final AlertDialog dialog;

    AreaDialogCloseListener(ReservationNotesFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // No area is picked here, so the area view keeps its previous text.
        dialog.dismiss();
    }
}
