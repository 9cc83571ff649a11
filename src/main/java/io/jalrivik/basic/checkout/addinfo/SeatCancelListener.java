/*
 * Dismisses the seat dialog and nothing else. selectedAreaView is not written, so a choice
 * confirmed earlier through SeatConfirmListener stays shown.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

/** Closes the seat dialog, leaving the chosen area as it was. */
class SeatCancelListener implements View.OnClickListener {
    final ReservationNotesFragment fragment;
    final TextView selectedAreaView;
    final AlertDialog dialog;

    SeatCancelListener(ReservationNotesFragment fragment, TextView selectedAreaView, AlertDialog dialog) {
        this.fragment = fragment;
        this.selectedAreaView = selectedAreaView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
