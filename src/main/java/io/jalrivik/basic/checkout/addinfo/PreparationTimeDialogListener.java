package io.jalrivik.basic.checkout.addinfo;

import android.view.View;

/** Opens the pickup time dialog with the preparation-time text as its hint. */
class PreparationTimeDialogListener implements View.OnClickListener {
    final PickupNotesFragment fragment;
    final OrderTimePicker helper;
    final int leadMinutes;
    final String preparationTimeText;

    PreparationTimeDialogListener(PickupNotesFragment fragment, OrderTimePicker helper, int leadMinutes, String preparationTimeText) {
        this.fragment = fragment;
        this.helper = helper;
        this.leadMinutes = leadMinutes;
        this.preparationTimeText = preparationTimeText;
    }

    @Override
    public void onClick(View v) {
        helper.showPicker(leadMinutes, preparationTimeText, null, fragment.readyTimeView, fragment.chooseTimeView);
    }
}
