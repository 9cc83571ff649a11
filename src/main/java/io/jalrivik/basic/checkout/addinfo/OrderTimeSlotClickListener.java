/*
 * Turns a tapped slot label back into numbers for OrderTimePicker.setSelectedTime.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.view.View;
import android.widget.AdapterView;

/** A slot ("HH:mm") picked in the time picker: becomes the time on the selected date. */
class OrderTimeSlotClickListener implements AdapterView.OnItemClickListener {
    final OrderTimePicker picker;

    OrderTimeSlotClickListener(OrderTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Expects "HH:mm", so "14:30" gives 14 and 30. A label without a colon, or with
        // non-digits, throws here.
        String[] slot = ((String) parent.getItemAtPosition(position)).split(":");
        picker.setSelectedTime(Integer.parseInt(slot[0]), Integer.parseInt(slot[1]));
    }
}
