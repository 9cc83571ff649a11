/*
 * Links the day list to the slot list. The days list is held in the same order as the date
 * adapter's rows, so a tapped position indexes it directly. OrderTimePicker.showTimeSlots then
 * makes that day the selected date and refills timeList using leadMinutes.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.Calendar;
import java.util.List;

/** A day picked in the time picker: lists that day's slots. */
class OrderDateClickListener implements AdapterView.OnItemClickListener {
    final OrderTimePicker picker;
    final List<Calendar> days;
    final ListView timeList;
    final int leadMinutes;

    OrderDateClickListener(OrderTimePicker picker, List<Calendar> days, ListView timeList, int leadMinutes) {
        this.picker = picker;
        this.days = days;
        this.timeList = timeList;
        this.leadMinutes = leadMinutes;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        picker.showTimeSlots(days.get(position), timeList, leadMinutes);
    }
}
