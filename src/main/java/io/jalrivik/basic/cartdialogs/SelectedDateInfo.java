/*
 * Keeps only the year, month and day of a Calendar; the month stays in Calendar's zero-based form.
 */
package io.jalrivik.basic.cartdialogs;

import java.util.Calendar;

/** The date chosen in the time picker. */
public class SelectedDateInfo {
    private int year;
    private int month;
    private int dayOfMonth;

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDate(Calendar date) {
        year = date.get(Calendar.YEAR);
        month = date.get(Calendar.MONTH);
        dayOfMonth = date.get(Calendar.DAY_OF_MONTH);
    }

    /** Midnight at the start of the date. */
    public Calendar toCalendar() {
        Calendar date = Calendar.getInstance();
        // clear resets every field, including the time, so the result is midnight in the default
        // time zone.
        date.clear();
        date.set(year, month, dayOfMonth);
        return date;
    }
}
