package com.meituan.android.yoda.monitor.log;

import com.dianping.networklog.Logan;

public class LogTracker {

    public static boolean enableDebug;

    public static final String LOG_PREFIX = "\u3010YODA\u3011";

    public static final int YODA_LOG = 0x43;

    private static boolean isDebug() {
        return enableDebug;
    }

    /**
     * Writes a trace entry to Logan when enableLogan is set.
     *
     * @param location    where the entry comes from
     * @param message     text of the entry
     * @param enableLogan whether the entry is written to Logan
     */
    public static void trace(String location, String message, boolean enableLogan) {
        if (isDebug()) {
            new StringBuilder(LOG_PREFIX).append(location);
        }
        if (!enableLogan) {
            return;
        }
        // The entry is the prefix, the location, a space and then the message, filed under log
        // type YODA_LOG.
        Logan.w(LOG_PREFIX + location + " " + message, YODA_LOG);
    }

    public static void trace(String location, String message, Throwable throwable, boolean enableLogan) {
        if (isDebug()) {
            new StringBuilder(LOG_PREFIX).append(location);
            new StringBuilder().append(message).append(", throwable = ").append(throwable.getMessage());
        }
        if (!enableLogan) {
            return;
        }
        // throwable must be non-null whenever debug is on or enableLogan is set, because its
        // message is read.
        Logan.w(LOG_PREFIX + location + " " + message + ", throwable = " + throwable.getMessage(), YODA_LOG);
    }
}
