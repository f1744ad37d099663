package com.meituan.android.common.babel;

import android.content.Context;

import com.meituan.android.common.kitefly.CrashInfo;
import com.meituan.android.common.kitefly.KiteFly;
import com.meituan.android.common.kitefly.Log;

import java.util.List;
import java.util.Map;

/**
 * Entry point of the log reporter: keeps the host context and config.
 */
public final class Babel {
    /** A debugging proxy that the log uploader sends its requests through; none by default. */
    public static volatile String PROXYHOST;
    private static volatile Context context;
    private static volatile BabelConfig babelConfig;
    /** Report intervals set by network control; 0 means the reporter's own interval. */
    private static volatile long nrtLogReportInterval;
    private static volatile long rtLogReportInterval;

    private Babel() {
    }

    public static void init(Context ctx, BabelConfig config) {
        context = ctx.getApplicationContext();
        babelConfig = config;
        KiteFly.init(context);
        new BabelDeploer(context);
    }

    /**
     * Starts the reporter for a component's own log category (its token names it to the server);
     * the logs of every category go the same way. The first context given is kept.
     */
    public static void initSDK(Context ctx, String category, String token) {
        if (context == null && ctx != null) {
            context = ctx.getApplicationContext();
        }
    }

    public static BabelConfig getBabelConfig() {
        return babelConfig;
    }

    /** Records a log; with no upload channel set up, it goes to the local log. */
    public static void log(Log log) {
        if (log != null) {
            android.util.Log.i("Babel", log.tag + " " + log.value + " " + log.optional + " " + log.log);
        }
    }

    /** Records a log that is meant to go out at once; with no upload channel set up, it goes to the local log. */
    public static void logRT(Log log) {
        log(log);
    }

    /** Records at once each log of a batch, in order. */
    public static void logRT(List<Log> logs) {
        if (logs == null) {
            return;
        }
        for (Log log : logs) {
            logRT(log);
        }
    }

    /** Records a log of the given tag, its details and its extra fields. */
    public static void log(String tag, String details, Map<String, Object> optional) {
        log(new Log.Builder(details).tag(tag).optional(optional).build());
    }

    /** Records a reported exception with its reporter's crash info; with no upload channel set up, it goes to the local log. */
    public static void log(Throwable throwable, CrashInfo crashInfo) {
        if (throwable != null && crashInfo != null) {
            android.util.Log.w("Babel", crashInfo.name + " " + crashInfo.version + " " + crashInfo.extra, throwable);
        }
    }

    /** Records at once a log of the given tag, its details and its extra fields. */
    public static void logRT(String tag, String details, Map<String, Object> optional) {
        logRT(new Log.Builder(details).tag(tag).optional(optional).build());
    }

    public static void setNrtLogReportIntervalNew(long interval) {
        nrtLogReportInterval = interval;
    }

    public static void setRtLogReportIntervalNew(long interval) {
        rtLogReportInterval = interval;
    }

    public static void resetNrtLogReportIntervalNew() {
        nrtLogReportInterval = 0;
    }

    public static void resetRtLogReportIntervalNew() {
        rtLogReportInterval = 0;
    }
}
