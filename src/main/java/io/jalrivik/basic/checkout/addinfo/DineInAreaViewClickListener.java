package io.jalrivik.basic.checkout.addinfo;

import android.view.View;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;

/** The "Choose" link beside the dine-in area: lists the areas. */
class DineInAreaViewClickListener implements View.OnClickListener {
    final ReservationNotesFragment fragment;

    DineInAreaViewClickListener(ReservationNotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showAreaPicker(fragment.getString(R.string.checkout_dine_in_area), fragment.dineInAreaChooser, fragment.getDineInAreas());
    }
}
