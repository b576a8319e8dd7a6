package com.zenrofen.etdriver.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts. Server times are unix seconds; a time of 0 or less (not set) gives "".
 */
public class TimeUtils {

    // "2025-03-15 14:05"
    public static String timeToHour(long seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    // "03月15日 14:05" (the offer card)
    public static String timeToHour2(long seconds) {
        return format(seconds, "MM月dd日 HH:mm");
    }

    // "2025-03-15"
    public static String timeToDate(long seconds) {
        return format(seconds, "yyyy-MM-dd");
    }

    // elapsed milliseconds as "mm:ss"
    public static String timeToMinutes(long millis) {
        long s = Math.max(0, millis / 1000);
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    private static String format(long seconds, String pattern) {
        if (seconds <= 0) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
    }
}
