/*
 * On click, opens the OrderTimePicker's picker with the lead minutes. It passes null for the two
 * middle arguments and the owning reservation fragment's ready-time and time-choose views, exactly
 * as PickupTimeClickListener does.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.view.View;

class ReadyTimeClickListener implements View.OnClickListener {
    final ReservationNotesFragment owner;
    final OrderTimePicker helper;
    final int leadMinutes;

    ReadyTimeClickListener(ReservationNotesFragment owner, OrderTimePicker helper, int leadMinutes) {
        this.owner = owner;
        this.helper = helper;
        this.leadMinutes = leadMinutes;
    }

    @Override
    public void onClick(View v) {
        helper.showPicker(leadMinutes, null, null, owner.readyTimeView, owner.timeChooseView);
    }
}
