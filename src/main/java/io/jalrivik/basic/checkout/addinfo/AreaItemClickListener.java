/*
 * Handles a tap on a row of the dine-in area list by closing that list and passing the tapped
 * area, with the view that shows it, to the fragment's seat picker.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import io.jalrivik.basic.util.helper.CheckoutDineInSizeSelectionFormat;

import java.util.List;

/** A dine-in area picked: closes the area list and asks for the seat count there. */
class AreaItemClickListener implements AdapterView.OnItemClickListener {
    final ReservationNotesFragment fragment;
    final List<CheckoutDineInSizeSelectionFormat> areas;
    final AlertDialog dialog;
    final TextView selectedAreaView;

    AreaItemClickListener(ReservationNotesFragment fragment, List<CheckoutDineInSizeSelectionFormat> areas, AlertDialog dialog, TextView selectedAreaView) {
        this.fragment = fragment;
        this.areas = areas;
        this.dialog = dialog;
        this.selectedAreaView = selectedAreaView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        // position indexes areas directly, so areas must hold the areas in the same order as the
        // adapter's rows, or the wrong area reaches the seat picker.
        fragment.showSeatPicker(areas.get(position), selectedAreaView);
    }
}
