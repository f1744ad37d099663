package com.dianping.networklog;

/**
 * Settings of the log that its parts read on use: how often (milliseconds) the log's preferences
 * may be read or written.
 */
public final class LoganSettings {
    private static volatile long preferencesInterval = 60000L;

    private LoganSettings() {
    }

    public static long getPreferencesInterval() {
        return preferencesInterval;
    }

    public static void setPreferencesInterval(long interval) {
        preferencesInterval = interval;
    }
}
