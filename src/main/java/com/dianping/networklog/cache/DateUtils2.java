/*
 * Converts between epoch milliseconds and day strings in yyyy-MM-dd form, which the cache code
 * reads as the key of each log file name. Every method first asks PatchProxy whether a replacement
 * is registered for it and, if so, returns that result instead of running its own body. now and
 * todayStartTime read the clock through currentTime. All formatting and parsing go through one
 * per-thread SimpleDateFormat from getDateFormat, so day boundaries follow the device's default
 * time zone.
 */
package com.dianping.networklog.cache;

import com.dianping.networklog.Logan;
import com.meituan.android.time.SntpClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * SimpleDateFormat keeps mutable state and must not be shared between threads, so each thread
     * gets and keeps its own instance here.
     */
    public static final ThreadLocal<DateFormat> dateFormatCache = new ThreadLocal<>();

    public static long parseTime(String date) {
        Object[] objArr = new Object[1];
        Object obj = date;
        objArr[0] = obj;
        ChangeQuickRedirect changeQuickRedirect = DateUtils2.changeQuickRedirect;
        // When isSupport returns true the call is handed to accessDispatch with the same arguments
        // and its value is returned unchanged; the same guard opens every method below.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 4707232)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 4707232)).longValue();
        }
        try {
            // parse reads only a leading date, so text after the day part is ignored; a null or
            // malformed string throws into the catch.
            Date d = getDateFormat().parse(date);
            if (d != null) {
                return d.getTime();
            }
        } catch (Exception ignored) {
        }
        // Callers get 0 for any string that does not start with a valid day.
        return 0;
    }

    public static String now() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DateUtils2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 16609168)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 16609168);
        }
        long time = currentTime();
        DateFormat dateFormat = getDateFormat();
        try {
            return dateFormat.format(new Date(time));
        } catch (Exception e) {
            // Any exception from formatting yields an empty string instead of propagating.
            return "";
        }
    }

    public static long currentTime() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DateUtils2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 8234496)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 8234496)).longValue();
        }
        // In debug mode the device clock is used directly; otherwise the time comes from
        // SntpClock.
        if (Logan.getDebug()) {
            return System.currentTimeMillis();
        }
        return SntpClock.currentTimeMillis();
    }

    public static long todayStartTime() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DateUtils2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 3376619)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 3376619)).longValue();
        }
        long time = currentTime();
        DateFormat dateFormat = getDateFormat();
        try {
            // Formatting and then parsing drops the time of day: an afternoon timestamp formats to
            // its day string, which parses back to local midnight of that day. The result equals
            // parseTime of the same string, which lets file keys be compared with today.
            return dateFormat.parse(dateFormat.format(new Date(time))).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    private static DateFormat getDateFormat() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DateUtils2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 10407870)) {
            return (DateFormat) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 10407870);
        }
        DateFormat dateFormat = dateFormatCache.get();
        if (dateFormat == null) {
            // Created on each thread's first call and reused afterwards.
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            dateFormatCache.set(dateFormat);
        }
        return dateFormat;
    }
}
