package com.meituan.android.common.statistics.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day arithmetic of the statistics SDK's daily counts, in the device's time zone.
 */
public final class DateTimeUtils {

    private DateTimeUtils() {
    }

    /**
     * The day of the time in milliseconds, as "yyyy-MM-dd" (two times give the same text on the
     * same day).
     */
    public static String stmToDate(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMillis));
    }

    /**
     * Today's start (00:00:00.000) in milliseconds.
     */
    public static long getMidNightTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
