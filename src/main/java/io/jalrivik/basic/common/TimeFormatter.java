/*
 * Turns a minute count into hour-and-minute text by integer division and remainder.
 */
package io.jalrivik.basic.common;

/** Durations as the screens show them: 45 gives "45 min", 90 gives "1 h 30 min", 120 gives "2 h". */
public class TimeFormatter {

    public static String formatMinutes(double minutes) {
        // The cast drops any fraction, so 59.9 becomes 59 and shows as "59 min".
        int total = (int) minutes;
        int hours = total / 60;
        int rest = total % 60;
        if (hours == 0) {
            return rest + " min";
        }
        return rest == 0 ? hours + " h" : hours + " h " + rest + " min";
    }
}
