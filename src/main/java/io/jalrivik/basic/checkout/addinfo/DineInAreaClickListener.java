/*
 * Opens the fragment's area picker when the dine-in area row is tapped.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.view.View;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;

/** The dine-in area row: lists the areas. */
class DineInAreaClickListener implements View.OnClickListener {
    final ReservationNotesFragment fragment;

    DineInAreaClickListener(ReservationNotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The areas are fetched with getDineInAreas on every tap, and dineInAreaChooser is passed
        // as the view for the pick.
        fragment.showAreaPicker(fragment.getString(R.string.checkout_dine_in_area), fragment.dineInAreaChooser, fragment.getDineInAreas());
    }
}
