/*
 * Static helpers for formatting and parsing times, splitting durations into clock fields, building
 * a midnight calendar and reading the current time from the local or server clock. Each date
 * pattern lives in its own ThreadLocal, so every thread gets a private SimpleDateFormat built on
 * its first get(); the format methods and parseDateTime draw from these. Parsing falls back to the
 * current time on failure, so callers of parseDateTime and parseToMillis cannot tell a bad string
 * from now. getServerTime loads a MovieTimeProvider through the service loader once and keeps it
 * in a static field.
 */
package com.sankuai.common.utils;

import android.content.Context;
import android.text.format.DateUtils;

import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.bridge.MovieTimeProvider;
import com.meituan.movie.model.Clock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TimeUtils {
    /**
     * Set on the first getServerTime call; volatile so other threads see the loaded provider.
     */
    public static volatile MovieTimeProvider timeProvider;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Compiled once from dateRangePattern in the static block.
     */
    public static Pattern dateRangeRegex;
    public static String dateRangePattern;
    public static final ThreadLocal<DateFormat> dateFormat;
    public static final ThreadLocal<DateFormat> dateMinuteFormat;
    public static final ThreadLocal<DateFormat> dateTimeFormat;
    public static final ThreadLocal<DateFormat> minuteSecondFormat;
    public static final ThreadLocal<DateFormat> shortDateTimeFormat;
    public static final ThreadLocal<DateFormat> timeFormat;

    static {
        // Matches a whole string of two dot-separated dates, each a four-digit year then a one- or
        // two-digit month and day, joined by '-' or '/'; only dots and digits are allowed, so any
        // space fails.
        TimeUtils.dateRangePattern = "^\\d{4}\\.\\d{1,2}\\.\\d{1,2}[-/]\\d{4}\\.\\d{1,2}\\.\\d{1,2}$";
        TimeUtils.dateRangeRegex = Pattern.compile(TimeUtils.dateRangePattern);
        // SimpleDateFormat keeps mutable state while formatting and parsing, so one shared
        // instance could mix up results across threads; each ThreadLocal builds one per thread
        // instead.
        dateFormat = new ThreadLocal<DateFormat>() {
            protected final DateFormat initialValue() {
                return createFormat();
            }

            private DateFormat createFormat() {
                // Single M and d write months and days without leading zeros, while parsing
                // accepts either form.
                return new SimpleDateFormat("yyyy-M-d");
            }
        };
        dateTimeFormat = new ThreadLocal<DateFormat>() {
            protected final DateFormat initialValue() {
                return createFormat();
            }

            private DateFormat createFormat() {
                return new SimpleDateFormat("yyyy-M-d HH:mm");
            }
        };
        dateMinuteFormat = new ThreadLocal<DateFormat>() {
            protected final DateFormat initialValue() {
                return createFormat();
            }

            private DateFormat createFormat() {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm");
            }
        };
        minuteSecondFormat = new ThreadLocal<DateFormat>() {
            protected final DateFormat initialValue() {
                return createFormat();
            }

            private DateFormat createFormat() {
                DateFormat format = new SimpleDateFormat("mm:ss");
                // UTC keeps the zone offset out, so a duration formats as elapsed time: 125,000 ms
                // gives "02:05"; hours are dropped, so 3,725,000 ms also gives "02:05".
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                return format;
            }
        };
        timeFormat = new ThreadLocal<DateFormat>() {
            protected final DateFormat initialValue() {
                return createFormat();
            }

            private DateFormat createFormat() {
                return new SimpleDateFormat("HH:mm:ss");
            }
        };
        shortDateTimeFormat = new ThreadLocal<DateFormat>() {
            protected final DateFormat initialValue() {
                return createFormat();
            }

            private DateFormat createFormat() {
                return new SimpleDateFormat("MM-dd HH:mm");
            }
        };
    }

    public static String formatDateTime(final long timeInMillis) {
        ChangeQuickRedirect changeQuickRedirect = TimeUtils.changeQuickRedirect;
        return PatchProxy.isSupport(new Object[]{new Long(timeInMillis)}, null, changeQuickRedirect, 4962089) ? ((String) PatchProxy.accessDispatch(new Object[]{new Long(timeInMillis)}, null, changeQuickRedirect, 4962089)) : TimeUtils.dateMinuteFormat.get().format(new Date(timeInMillis));
    }

    public static String formatMinuteSecond(final long timeInMillis) {
        ChangeQuickRedirect changeQuickRedirect = TimeUtils.changeQuickRedirect;
        return PatchProxy.isSupport(new Object[]{new Long(timeInMillis)}, null, changeQuickRedirect, 4466145) ? ((String) PatchProxy.accessDispatch(new Object[]{new Long(timeInMillis)}, null, changeQuickRedirect, 4466145)) : TimeUtils.minuteSecondFormat.get().format(new Date(timeInMillis));
    }

    public static String formatShortDateTime(final long timeInMillis) {
        ChangeQuickRedirect changeQuickRedirect = TimeUtils.changeQuickRedirect;
        return PatchProxy.isSupport(new Object[]{new Long(timeInMillis)}, null, changeQuickRedirect, 6273993) ? ((String) PatchProxy.accessDispatch(new Object[]{new Long(timeInMillis)}, null, changeQuickRedirect, 6273993)) : TimeUtils.shortDateTimeFormat.get().format(new Date(timeInMillis));
    }

    public static Date parseDateTime(final String dateTimeString) {
        ChangeQuickRedirect changeQuickRedirect = TimeUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{dateTimeString}, null, changeQuickRedirect, 4883892)) {
            return (Date) PatchProxy.accessDispatch(new Object[]{dateTimeString}, null, changeQuickRedirect, 4883892);
        }
        try {
            // Expects the "yyyy-MM-dd HH:mm" layout that formatDateTime writes, read in the
            // default time zone; DateFormat.parse ignores extra text after a valid prefix.
            return TimeUtils.dateMinuteFormat.get().parse(dateTimeString);
        }
        catch (ParseException ex) {
            // An unparseable string yields the current device time rather than an error.
            return new Date();
        }
    }

    public static long parseToMillis(final String date) {
        ChangeQuickRedirect changeQuickRedirect = TimeUtils.changeQuickRedirect;
        // Inherits parseDateTime's fallback, so unparseable input returns the current millis.
        return PatchProxy.isSupport(new Object[]{date}, null, changeQuickRedirect, 3147827) ? ((Long) PatchProxy.accessDispatch(new Object[]{date}, null, changeQuickRedirect, 3147827)) : parseDateTime(date).getTime();
    }

    // Strips the time of day, keeping only year, month and day
    private static Calendar toDayCalendar(final Date time) {
        ChangeQuickRedirect changeQuickRedirect = TimeUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{time}, null, changeQuickRedirect, 10710410)) {
            return (Calendar) PatchProxy.accessDispatch(new Object[]{time}, null, changeQuickRedirect, 10710410);
        }
        final Calendar instance = Calendar.getInstance();
        instance.setTime(time);
        final int value = instance.get(Calendar.YEAR);
        final int value2 = instance.get(Calendar.MONTH);
        final int value3 = instance.get(Calendar.DAY_OF_MONTH);
        // clear() zeroes the hour, minute, second and millisecond fields, so after set the
        // calendar is midnight at the start of that day in the default zone; a time of 15:42
        // becomes 00:00 of the same date.
        instance.clear();
        instance.set(value, value2, value3);
        return instance;
    }

    // The app's current time in milliseconds, from the model layer's clock
    public static long now() {
        return Clock.currentTimeMillis();
    }

    public static Calendar getTodayCalendar() {
        ChangeQuickRedirect changeQuickRedirect = TimeUtils.changeQuickRedirect;
        // Uses the device clock through new Date(), not now() or the server time.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11614665) ? ((Calendar) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11614665)) : toDayCalendar(new Date());
    }

    public static boolean isToday(final long when) {
        ChangeQuickRedirect changeQuickRedirect = TimeUtils.changeQuickRedirect;
        // Compares against today in the device's current time zone.
        return PatchProxy.isSupport(new Object[]{new Long(when)}, null, changeQuickRedirect, 15745064) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{new Long(when)}, null, changeQuickRedirect, 15745064)) : DateUtils.isToday(when);
    }

    public static int[] toHourMinuteSecond(final long millis) {
        ChangeQuickRedirect changeQuickRedirect = TimeUtils.changeQuickRedirect;
        // Hours are not wrapped at 24, while minutes and seconds are taken mod 60: 90,061,000 ms
        // gives {25, 1, 1}. Negative input gives zero or negative fields, since TimeUnit truncates
        // toward zero and % keeps the sign.
        return PatchProxy.isSupport(new Object[]{new Long(millis)}, null, changeQuickRedirect, 14907118) ? ((int[]) PatchProxy.accessDispatch(new Object[]{new Long(millis)}, null, changeQuickRedirect, 14907118)) : new int[] { (int)TimeUnit.MILLISECONDS.toHours(millis), (int)(TimeUnit.MILLISECONDS.toMinutes(millis) % 60L), (int)(TimeUnit.MILLISECONDS.toSeconds(millis) % 60L) };
    }

    public static int[] toMinuteSecond(final long millis) {
        ChangeQuickRedirect changeQuickRedirect = TimeUtils.changeQuickRedirect;
        // Hours are discarded: 3,725,000 ms, that is 1 h 2 min 5 s, gives {2, 5}.
        return PatchProxy.isSupport(new Object[]{new Long(millis)}, null, changeQuickRedirect, 11634152) ? ((int[]) PatchProxy.accessDispatch(new Object[]{new Long(millis)}, null, changeQuickRedirect, 11634152)) : new int[] { (int)(TimeUnit.MILLISECONDS.toMinutes(millis) % 60L), (int)(TimeUnit.MILLISECONDS.toSeconds(millis) % 60L) };
    }

    // Prefers the server clock and falls back to the local one when it is unknown
    public static long getServerTime(final Context context) {
        ChangeQuickRedirect changeQuickRedirect = TimeUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 8879213)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 8879213);
        }
        if (TimeUtils.timeProvider == null) {
            // context is used only on this first load; later calls ignore it.
            TimeUtils.timeProvider = ServiceLoaderFacade.load(context.getApplicationContext(), MovieTimeProvider.class);
        }
        long serverCurrentTimeMillis = TimeUtils.timeProvider.serverCurrentTimeMillis();
        if (serverCurrentTimeMillis == 0L) {
            // The fallback is the provider's own local reading, not Clock or System time.
            serverCurrentTimeMillis = TimeUtils.timeProvider.currentTimeMillis();
        }
        return serverCurrentTimeMillis;
    }
}
