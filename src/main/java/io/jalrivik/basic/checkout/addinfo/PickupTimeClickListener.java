/*
 * On click, opens the OrderTimePicker's picker with the lead minutes. It passes null for the two
 * middle arguments and hands over the owning reservation fragment's ready-time and time-choose
 * views.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.view.View;

class PickupTimeClickListener implements View.OnClickListener {
    final ReservationNotesFragment owner;
    final OrderTimePicker helper;
    final int leadMinutes;

    PickupTimeClickListener(ReservationNotesFragment owner, OrderTimePicker helper, int leadMinutes) {
        this.owner = owner;
        this.helper = helper;
        this.leadMinutes = leadMinutes;
    }

    @Override
    public void onClick(View v) {
        helper.showPicker(leadMinutes, null, null, owner.readyTimeView, owner.timeChooseView);
    }
}
