/*
 * Holds one order's time choice: selectedDate carries the day, selectedTime the "HH:mm" text, and
 * together they fill readyTimeView. A time is set at once through setDeliveryTime, which takes the
 * helper's earliest time, or through showPicker. The dialog from showPicker wires listeners back
 * into this object: OrderDateClickListener calls showTimeSlots to change the day, and
 * OrderTimeSlotClickListener calls setSelectedTime to change the time. setSelectedTime reads the
 * day back from selectedDate, so the day must be stored before the time is applied. All open-hour
 * rules come from the one BusinessOpenHourHelper built for the order type.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.cartdialogs.SelectedDateInfo;
import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.rest.domain.SessionAccount;
import io.jalrivik.basic.util.helper.BusinessHelper;
import io.jalrivik.basic.util.helper.BusinessOpenHourHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Chooses when an order is ready or delivered, within the business's open hours for the order
 * type, and shows it (BusinessOpenHourHelper.TIME_FORMAT) in the ready time view given at
 * construction; the views passed to showPicker and setDeliveryTime are those same views.
 */
public class OrderTimePicker {
    final Activity activity;
    final TextView readyTimeView;
    final EditText collectorNameInput;
    final EditText commentsInput;
    final BusinessOpenHourHelper openHourHelper;
    /**
     * Shared with the dialog's listeners; CustomTimeDialogListener receives it directly, so a day
     * chosen through any path lands here before a time is applied.
     */
    final SelectedDateInfo selectedDate = new SelectedDateInfo();
    /**
     * Null until setSelectedTime first runs; only that method writes it.
     */
    private String selectedTime;

    public OrderTimePicker(Activity activity, String orderType, TextView readyTimeView, EditText collectorNameInput, EditText commentsInput) {
        this.activity = activity;
        this.readyTimeView = readyTimeView;
        this.collectorNameInput = collectorNameInput;
        this.commentsInput = commentsInput;
        // The business info is read once here; every open-hour answer below comes from this helper
        // for the orderType given.
        this.openHourHelper = new BusinessOpenHourHelper(BusinessHelper.getBusinessInfo(activity), orderType, activity);
    }

    /** Fills the collector name with the signed-in customer's first name. */
    public void initialize() {
        SessionAccount account = AppUtils.getSessionAccount(activity);
        // Fills only an empty field, so a name already typed is kept. With no stored account
        // nothing happens.
        if (account != null && collectorNameInput.getText().length() == 0) {
            collectorNameInput.setText(account.getFirstName());
        }
    }

    /** The chosen time of day as "HH:mm", or null before a choice. */
    public String getSelectedTime() {
        return selectedTime;
    }

    /** Whether the business is open now and still open maxMinutes from now. */
    public boolean isDeliverNowAvailable(int maxMinutes) {
        Calendar later = Calendar.getInstance();
        later.add(Calendar.MINUTE, maxMinutes);
        // Checks two moments, now and now plus maxMinutes. For example, at 21:30 with maxMinutes
        // 45 the second check asks about 22:15, so an order that would arrive after closing is
        // refused even though the business is open now.
        return openHourHelper.isOpenAt(Calendar.getInstance()) && openHourHelper.isOpenAt(later);
    }

    /** Sets the earliest time an order taking maxMinutes can arrive, and shows the hint when there is one. */
    public void setDeliveryTime(int maxMinutes, String hint, String areaLabel, TextView readyView, TextView chooseView) {
        Calendar time = openHourHelper.getEarliestTime(maxMinutes);
        // No opening fits that duration: the user gets a message and neither the date nor the time
        // changes.
        if (time == null) {
            AppUtils.showMessage(activity.getString(R.string.order_time_unavailable), activity);
            return;
        }
        // The date must be set before setSelectedTime, which reads it back through
        // selectedDate.toCalendar().
        selectedDate.setDate(time);
        setSelectedTime(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
        // Here the hint appears only as a message; unlike showPicker, no dialog opens.
        if (hint != null) {
            AppUtils.showMessage(hint, activity);
        }
    }

    /** The date and time dialog: open days, their slots from now plus leadMinutes, and a custom time. */
    public void showPicker(int leadMinutes, String hint, String areaLabel, TextView readyView, TextView chooseView) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.activity_checkout_add_info_datetime_dialog_box, null);
        dialogBuilder.setView(dialogView);
        AlertDialog dialog = dialogBuilder.create();
        // Not cancelable, so back and outside taps do not close it; the buttons wired below are
        // the way out.
        dialog.setCancelable(false);

        TextView hintView = (TextView) dialogView.findViewById(R.id.dateTimeDialogHint);
        ListView dateList = (ListView) dialogView.findViewById(R.id.orderDateList);
        ListView timeList = (ListView) dialogView.findViewById(R.id.orderTimeList);
        Button customTimeButton = (Button) dialogView.findViewById(R.id.customTimeButton);
        Button confirmButton = (Button) dialogView.findViewById(R.id.dateTimeConfirm);
        ImageView closeButton = (ImageView) dialogView.findViewById(R.id.dialogCloseBtn);
        ((TextView) dialogView.findViewById(R.id.dialogTitle)).setText(R.string.checkout_choose_time);

        hintView.setText(hint);
        // A null hint hides the row instead of showing empty text.
        hintView.setVisibility(hint == null ? View.GONE : View.VISIBLE);

        // days and dayNames stay index-aligned, which OrderDateClickListener relies on when it
        // maps a tapped row back to a day.
        List<Calendar> days = openHourHelper.getOpenDays(leadMinutes);
        List<String> dayNames = new ArrayList<>();
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEE, d MMM", Locale.getDefault());
        for (Calendar day : days) {
            dayNames.add(dayFormat.format(day.getTime()));
        }
        dateList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, dayNames));
        // With no open days both lists stay empty and no date is set here. Otherwise the first day
        // is checked and its slots shown, so the time list is filled as soon as the dialog opens.
        if (!days.isEmpty()) {
            dateList.setItemChecked(0, true);
            showTimeSlots(days.get(0), timeList, leadMinutes);
        }
        dateList.setOnItemClickListener(new OrderDateClickListener(this, days, timeList, leadMinutes));
        timeList.setOnItemClickListener(new OrderTimeSlotClickListener(this));
        // The custom-time path shares selectedDate and gets the confirm button, so it works on the
        // same day the lists show.
        customTimeButton.setOnClickListener(new CustomTimeDialogListener(this, selectedDate, leadMinutes, confirmButton));
        // Confirm and close get the same listener type, so both exits go through identical
        // handling.
        confirmButton.setOnClickListener(new DateTimeRequiredListener(this, dialog));
        closeButton.setOnClickListener(new DateTimeRequiredListener(this, dialog));
        dialog.show();
    }

    /** Makes day the selected date and lists its slots. */
    final void showTimeSlots(Calendar day, ListView timeList, int leadMinutes) {
        // The date changes before the list refills, so a slot tapped afterwards applies to this
        // day. The earlier selectedTime text stays until a slot is chosen.
        selectedDate.setDate(day);
        // The slot strings become the rows; OrderTimeSlotClickListener parses the tapped one as
        // "HH:mm".
        timeList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice,
                openHourHelper.getTimeSlots(day, leadMinutes)));
    }

    /** Stores hour:minute on the selected date and shows the full time. */
    final void setSelectedTime(int hour, int minute) {
        // Locale.US keeps ASCII digits whatever the device language; hour 9, minute 5 becomes
        // "09:05".
        selectedTime = String.format(Locale.US, "%02d:%02d", hour, minute);
        // Only hour and minute are set on this calendar; its other fields stay as toCalendar
        // returns them.
        Calendar time = selectedDate.toCalendar();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        readyTimeView.setText(openHourHelper.format(time));
        // Clears any validation error on the view now that a time exists.
        readyTimeView.setError(null);
    }
}
