/*
 * Opens a dialog with a time picker when its view is clicked, and preloads the picker before
 * showing it. If the OrderTimePicker helper already holds a selected time, that time is used.
 * Otherwise the picker gets now plus the lead minutes, but only when that lands on the selected
 * day. The dialog's confirm and close buttons get listeners that receive this listener and the
 * dialog, so they can reach the helper and dismiss the dialog.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TimePicker;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;

import io.jalrivik.basic.cartdialogs.SelectedDateInfo;

import java.util.Calendar;

class CustomTimeDialogListener implements View.OnClickListener {
    final OrderTimePicker helper;
    final SelectedDateInfo dateInfo;
    final int leadMinutes;
    final Button confirmButton;

    CustomTimeDialogListener(OrderTimePicker helper, SelectedDateInfo dateInfo, int leadMinutes, Button confirmButton) {
        this.helper = helper;
        this.dateInfo = dateInfo;
        this.leadMinutes = leadMinutes;
        this.confirmButton = confirmButton;
    }

    private void initPicker(TimePicker picker) {
        if (helper.getSelectedTime() != null) {
            // Expects the held time as "hour:minute", split on the colon. For example, "14:05"
            // gives hour 14 and minute 5. A value without a colon has no element 1 and throws.
            int selectedHour = Integer.valueOf(helper.getSelectedTime().split(":")[0]);
            int selectedMin = Integer.valueOf(helper.getSelectedTime().split(":")[1]);

            // SDK above LOLLIPOP_MR1 means API 23 or later, where the setHour/setMinute setters
            // exist. Older devices use the deprecated setCurrentHour/setCurrentMinute.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                setPickerTime(picker, selectedHour, selectedMin);
            } else {
                setPickerTimeLegacy(picker, selectedHour, selectedMin);
            }

        } else {
            // A zero or negative lead time is clamped to 0, so the default is never earlier than
            // now.
            int updatedOpeningMinutes = leadMinutes <= 0 ? 0 : leadMinutes;
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MINUTE, updatedOpeningMinutes);

            // Only the day of month is compared. For example, at 23:30 with a 45-minute lead, the
            // calendar moves to 00:15 of the next day, so the picker is set only if the selected
            // day is that next day. When the days differ, the picker keeps its own default time.
            if (dateInfo.getDayOfMonth() == cal.get(Calendar.DAY_OF_MONTH)) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    setPickerTime(picker, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
                } else {
                    setPickerTimeLegacy(picker, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
                }
            }
        }
    }

    /**
     * setHour and setMinute were added to TimePicker in API 23. They are only called behind the
     * SDK check in initPicker.
     */
    @TargetApi(23)
    private void setPickerTime(TimePicker picker, int hour, int minute) {
        picker.setHour(hour);
        picker.setMinute(minute);
    }

    private void setPickerTimeLegacy(TimePicker picker, int hour, int minute) {
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
    }


    @Override
    public void onClick(View v) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(helper.activity);
        LayoutInflater inflater = helper.activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.activity_checkout_add_info_datetime_dialog_custom_time_box, null);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        final TimePicker picker = (TimePicker) dialogView.findViewById(R.id.customTimePicker);
        Button dialogConfirmButton = (Button) dialogView.findViewById(R.id.customTimeConfirm);
        ImageView closeButton = (ImageView) dialogView.findViewById(R.id.customTimeDialogClose);
        // The picker is filled before the listeners are attached and before the dialog is shown,
        // so the user first sees the preloaded time.
        initPicker(picker);

        dialogConfirmButton.setOnClickListener(new CustomTimeConfirmListener(this, picker, alertDialog));
        closeButton.setOnClickListener(new CustomTimeCloseListener(this, alertDialog));

        alertDialog.show();
    }
}
