/*
 * Static helpers that turn millisecond times into log text.
 */
package core.sdk.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts for the ad load logs and stats.
 */
public class TimeUtils {

    /**
     * Milliseconds from start to end, e.g. "1250ms".
     */
    public static String elapsed(long start, long end) {
        // The order is not checked, so start 2000 and end 1500 give "-500ms".
        return (end - start) + "ms";
    }

    public static String formatTime(long millis) {
        // A new formatter is built on each call, so no SimpleDateFormat, which is not thread-safe,
        // is shared; the device's default time zone applies.
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date(millis));
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }
}
