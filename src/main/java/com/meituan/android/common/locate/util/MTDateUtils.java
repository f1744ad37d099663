package com.meituan.android.common.locate.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates of the locate SDK's logs: the formats of a fix's time (mMS) and of a log line's stamp
 * (mMonthDayHMS), whether two times fall in the same week, and whether a time lies within an interval
 * before another.
 */
public final class MTDateUtils {
    public static final SimpleDateFormat mMS = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);
    public static final SimpleDateFormat mMonthDayHMS = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.US);

    private MTDateUtils() {
    }

    /**
     * Whether both times fall in the same week of the same week-based year (the default calendar).
     */
    public static boolean isSameWeek(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.getWeekYear() == b.getWeekYear() && a.get(Calendar.WEEK_OF_YEAR) == b.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * Whether last lies less than interval (ms) before now (a last time after now is not).
     */
    public static boolean intervalOK(long last, long now, long interval) {
        long passed = now - last;
        return passed >= 0 && passed < interval;
    }
}
