/*
 * Runs when the seat dialog's confirm control is clicked. It reads the seat count from the
 * SeatOptionAdapter at that moment, so the text reflects the adapter's state when confirmed. Area
 * name and count go into selectedAreaView, then the dialog closes.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import io.jalrivik.basic.cartdialogs.SeatOptionAdapter;
import io.jalrivik.basic.util.helper.CheckoutDineInSizeSelectionFormat;

/** Writes the area and the chosen seat count ("Balcony 4") into the chooser and closes the dialog. */
class SeatConfirmListener implements View.OnClickListener {
    final ReservationNotesFragment fragment;
    final SeatOptionAdapter adapter;
    final TextView selectedAreaView;
    final CheckoutDineInSizeSelectionFormat area;
    final AlertDialog dialog;

    SeatConfirmListener(ReservationNotesFragment fragment, SeatOptionAdapter adapter, TextView selectedAreaView, CheckoutDineInSizeSelectionFormat area, AlertDialog dialog) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.selectedAreaView = selectedAreaView;
        this.area = area;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Joined with one space. Besides closing the dialog, this text is the only thing the
        // listener changes; nothing is stored on the fragment.
        selectedAreaView.setText(area.getAreaName() + " " + adapter.getSelectedSeats());
        dialog.dismiss();
    }
}
