/*
 * Opens the pickup fragment's options dialog for one drop-down field, titled with the field's
 * label.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.view.View;
import android.widget.TextView;

import io.jalrivik.basic.util.helper.dao.BusinessSpecialInformation;

/** Opens a pickup drop-down field's options. */
class DropdownFieldClickListener implements View.OnClickListener {
    final PickupNotesFragment fragment;
    final BusinessSpecialInformation field;
    final TextView valueView;

    DropdownFieldClickListener(PickupNotesFragment fragment, BusinessSpecialInformation field, TextView valueView) {
        this.fragment = fragment;
        this.field = field;
        this.valueView = valueView;
    }

    @Override
    public void onClick(View v) {
        // The options are read from the field on each tap, and valueView is handed over as the
        // view the dialog works with.
        fragment.showDeliveryLocationDialog(field.getLabel(), valueView, field.getOptions());
    }
}
