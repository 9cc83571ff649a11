/*
 * Keeps only the open hours for one order type, then answers every question by testing single
 * minutes with isOpenAt. getEarliestTime steps minute by minute from now, getTimeSlots tests a
 * day's 96 quarter-hour starts, and getOpenDays runs getTimeSlots for seven days. All times use
 * the device's default time zone.
 */
package io.jalrivik.basic.util.helper;

import android.content.Context;

import io.jalrivik.basic.util.helper.dao.BusinessInfo;
import io.jalrivik.basic.util.helper.dao.BusinessOpenHour;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The business's open hours for one order type: when it is open, ready times, open days and quarter-hour slots. */
public class BusinessOpenHourHelper {
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String[] DAYS = {"SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"};
    static final int SLOT_MINUTES = 15;
    static final int WEEK_MINUTES = 7 * 24 * 60;
    private final List<BusinessOpenHour> hours = new ArrayList<>();

    public BusinessOpenHourHelper(BusinessInfo businessInfo, String orderType, Context context) {
        if (businessInfo.getOpenHours() != null) {
            for (BusinessOpenHour hour : businessInfo.getOpenHours()) {
                // An hour with no order type serves every type; when the open hours are null the
                // list stays empty and the business is never open.
                if (hour.getOrderType() == null || hour.getOrderType().equals(orderType)) {
                    hours.add(hour);
                }
            }
        }
    }

    /**
     * Turns "H:mm" into minutes since midnight: "09:30" gives 570 and "24:00" gives 1440, so a
     * close time of 24:00 covers the day up to 23:59. Any other shape throws.
     */
    private static int minutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    public boolean isOpenAt(Calendar time) {
        int minute = time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which matches DAYS indexes 0 to 6.
        String day = DAYS[time.get(Calendar.DAY_OF_WEEK) - 1];
        for (BusinessOpenHour hour : hours) {
            // The open time is inclusive and the close time exclusive: with 09:00 to 17:00, 16:59
            // is open and 17:00 is not.
            if (hour.getDay().equals(day) && minutes(hour.getOpenTime()) <= minute && minute < minutes(hour.getCloseTime())) {
                return true;
            }
        }
        return false;
    }

    /** The first minute from now when the business is open, plus leadMinutes; null when it opens on no day of the coming week. */
    public Calendar getEarliestTime(int leadMinutes) {
        Calendar time = Calendar.getInstance();
        // Zeroing the seconds makes each step land on a whole minute. At 08:47:30 the scan tests
        // 08:47, then 08:48 and on; if the business opens at 09:00 and leadMinutes is 20, the
        // result is 09:20.
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        // WEEK_MINUTES one-minute steps cover 10080 minutes, a full week, before the method gives
        // up with null.
        for (int i = 0; i < WEEK_MINUTES; i++, time.add(Calendar.MINUTE, 1)) {
            if (isOpenAt(time)) {
                time.add(Calendar.MINUTE, leadMinutes);
                return time;
            }
        }
        return null;
    }

    /** The ready time of an order that takes this many minutes, as TIME_FORMAT; empty when the business never opens. */
    public String getPreparationTime(int minutes) {
        Calendar time = getEarliestTime(minutes);
        return time == null ? "" : format(time);
    }

    public String format(Calendar time) {
        return new SimpleDateFormat(TIME_FORMAT, Locale.US).format(time.getTime());
    }

    /** "HH:mm" slots of the day when the business is open, none before now plus leadMinutes. */
    public List<String> getTimeSlots(Calendar day, int leadMinutes) {
        Calendar earliest = Calendar.getInstance();
        earliest.add(Calendar.MINUTE, leadMinutes);
        Calendar slot = (Calendar) day.clone();
        List<String> slots = new ArrayList<>();
        for (int minute = 0; minute < 24 * 60; minute += SLOT_MINUTES) {
            slot.set(Calendar.HOUR_OF_DAY, minute / 60);
            slot.set(Calendar.MINUTE, minute % 60);
            // Only slots at or after the earliest allowed instant are kept. At 10:05:30 with
            // leadMinutes 30 the earliest is 10:35:30, so 10:30 is dropped and 10:45 is the first
            // candidate.
            if (!slot.before(earliest) && isOpenAt(slot)) {
                slots.add(String.format(Locale.US, "%02d:%02d", minute / 60, minute % 60));
            }
        }
        return slots;
    }

    /** Today and the next six days, those with a slot left. */
    public List<Calendar> getOpenDays(int leadMinutes) {
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, i);
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            if (!getTimeSlots(day, leadMinutes).isEmpty()) {
                days.add(day);
            }
        }
        return days;
    }
}
