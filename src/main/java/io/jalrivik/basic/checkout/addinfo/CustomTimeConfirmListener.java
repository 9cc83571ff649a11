/*
 * Checks a picked custom time against the lead time and opening hours before storing it and
 * confirming the outer dialog.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TimePicker;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.common.AppUtils;

import java.util.Calendar;

/**
 * Takes the custom time on the selected date when the business is open then and it is no earlier
 * than now plus the lead time; the date and time dialog then closes too. Otherwise it says so.
 */
class CustomTimeConfirmListener implements View.OnClickListener {
    final CustomTimeDialogListener owner;
    final TimePicker picker;
    final AlertDialog dialog;

    CustomTimeConfirmListener(CustomTimeDialogListener owner, TimePicker picker, AlertDialog dialog) {
        this.owner = owner;
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int hour = picker.getCurrentHour();
        int minute = picker.getCurrentMinute();
        // The picked hour and minute are laid onto the date held in the owner's dateInfo, so the
        // check covers that day, not today.
        Calendar time = owner.dateInfo.toCalendar();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        Calendar earliest = Calendar.getInstance();
        // For example at 10:00 with a 30 minute lead, 10:20 is refused and 10:40 passes the lead
        // check.
        earliest.add(Calendar.MINUTE, owner.leadMinutes);
        if (time.before(earliest) || !owner.helper.openHourHelper.isOpenAt(time)) {
            AppUtils.showMessage(owner.helper.activity.getString(R.string.order_time_unavailable), owner.helper.activity);
            return;
        }
        // The time is stored before the confirm button is clicked, so that button's handler
        // already sees the new time.
        owner.helper.setSelectedTime(hour, minute);
        dialog.dismiss();
        owner.confirmButton.performClick();
    }
}
