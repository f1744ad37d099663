package com.meituan.metrics.util;

import android.os.Process;
import android.os.SystemClock;

import com.meituan.android.time.SntpClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Clocks and date strings of the metrics SDK. Dates are "yyyyMMdd" in the device's time zone.
 */
public final class TimeUtil {

    private static final String DATE_PATTERN = "yyyyMMdd";
    private static final String TIMESTAMP_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    private TimeUtil() {
    }

    public static long elapsedTimeMillis() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Wall-clock time corrected by the network time, where it has been synced.
     */
    public static long currentTimeMillisSNTP() {
        return SntpClock.currentTimeMillis();
    }

    /**
     * Milliseconds of elapsed time since this process started.
     */
    public static long processStartElapsedTimeMillis() {
        return SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
    }

    public static String currentSysDate() {
        return getSysDate(System.currentTimeMillis());
    }

    public static String currentDate() {
        return getSysDate(currentTimeMillisSNTP());
    }

    public static String getSysDate(long timeMillis) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(new Date(timeMillis));
    }

    public static String formatTimeStamp(long timeMillis) {
        return new SimpleDateFormat(TIMESTAMP_PATTERN, Locale.US).format(new Date(timeMillis));
    }

    /**
     * The dates from start to end, both included, in order; empty when either can't be parsed
     * or end comes before start.
     */
    public static List<String> getDatesBetween(String startDate, String endDate) {
        List<String> dates = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        try {
            Calendar day = Calendar.getInstance();
            day.setTime(format.parse(startDate));
            Date end = format.parse(endDate);
            while (!day.getTime().after(end)) {
                dates.add(format.format(day.getTime()));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (ParseException | NullPointerException e) {
            return dates;
        }
        return dates;
    }

    /**
     * The last millisecond of the given "yyyyMMdd" day, or -1 when it can't be parsed.
     */
    public static long getEndOfDayTimestamp(String date) {
        try {
            Calendar day = Calendar.getInstance();
            day.setTime(new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(date));
            day.add(Calendar.DAY_OF_MONTH, 1);
            return day.getTimeInMillis() - 1;
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }
}
