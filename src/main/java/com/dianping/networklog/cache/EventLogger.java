package com.dianping.networklog.cache;

import com.dianping.networklog.AppUtils2;
import com.dianping.networklog.Logan;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The log's own events (a writer started, a type's space used up), each told by its code to the
 * log's debug output; and which "space full" reports are pending: a space's full report and the
 * warn file's each go out once after the day's rollover sets them.
 */
public final class EventLogger {

    private static final Map<Integer, Boolean> fullReportPending = new ConcurrentHashMap<>();
    private static final Map<Integer, Boolean> warnReportPending = new ConcurrentHashMap<>();

    private EventLogger() {
    }

    public static void log(int code) {
        LogUtils2.debugLog("EventLogger", "event " + code);
    }

    /** The space a type writes to: its channel's when it has one, else the shared space 99. */
    public static int toInnerType(int type) {
        return AppUtils2.isChannelType(type) ? type : 99;
    }

    /** The type a space's statistics are reported under: the same space. */
    public static int getStatType(int type) {
        return toInnerType(type);
    }

    public static boolean isFullReportPending(int type) {
        return Boolean.TRUE.equals(fullReportPending.get(type));
    }

    public static void setFullReportPending(int type, boolean pending) {
        fullReportPending.put(type, pending);
    }

    public static boolean isReportPending(int type) {
        return Boolean.TRUE.equals(warnReportPending.get(type));
    }

    public static void setReportPending(int type, boolean pending) {
        warnReportPending.put(type, pending);
    }

    public static void setWarnFullReportPending(int type, boolean pending) {
        setReportPending(type, pending);
    }

    /** The time (ms) recorded under the key in the log's preferences; 0 when none was. */
    public static long getTimestamp(String key) {
        return LoganPreferences.getLong(Logan.getContext(), key);
    }
}
