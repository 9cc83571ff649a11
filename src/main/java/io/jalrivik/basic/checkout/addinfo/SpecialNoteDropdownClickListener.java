/*
 * Binds one special-information field to its entry view. On click, the fragment's
 * showDropdownPicker gets the field's label as title, the view to fill and the field's options,
 * all read from the BusinessSpecialInformation at click time.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.view.View;
import android.widget.TextView;

import io.jalrivik.basic.util.helper.dao.BusinessSpecialInformation;

/** Opens a drop-down field's options. */
class SpecialNoteDropdownClickListener implements View.OnClickListener {
    final CheckoutDeliveryFragment fragment;
    final BusinessSpecialInformation information;
    final TextView entryView;

    SpecialNoteDropdownClickListener(CheckoutDeliveryFragment fragment, BusinessSpecialInformation information, TextView entryView) {
        this.fragment = fragment;
        this.information = information;
        this.entryView = entryView;
    }

    @Override
    public void onClick(View v) {
        fragment.showDropdownPicker(information.getLabel(), entryView, information.getOptions());
    }
}
