package com.meituan.android.cipstorage;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * The storage's process-wide settings, set by the first init. When enabled, each channel's keys
 * go through a ChannelStorage per config; otherwise through the channel's SpStorage.
 */
public final class CleanConstants {
    private static final String TAG = "CIPStorage";

    public static volatile Context appContext;
    public static volatile Context context;
    public static volatile boolean enabled;
    public static CipsExecutor fileProvider;
    public static CipsErrorCodes pathPolicy;
    public static CipsHook sizeLimiter;
    public static CipsTag logSink;
    public static volatile boolean threadLock;
    public static volatile String userId;
    public static volatile boolean errorMonitoring;

    private CleanConstants() {
    }

    public static synchronized void init(Context ctx, CipsConfig2 config) {
        if (appContext == null && ctx != null) {
            appContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
            context = appContext;
        }
        if (config != null) {
            init(config, false);
        }
    }

    public static synchronized void init(CipsConfig2 config, boolean force) {
        if (config == null) {
            return;
        }
        enabled = config.enabled;
        fileProvider = config.fileProvider;
        pathPolicy = config.pathPolicy;
        sizeLimiter = config.sizeLimiter;
        logSink = config.logSink;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setErrorMonitoring(boolean enable) {
        errorMonitoring = enable;
    }

    public static void report(String event, long value, Map<String, Object> tags) {
        if (errorMonitoring) {
            Log.i(TAG, event + ": " + value + (tags == null ? "" : " " + tags));
        }
    }

    public static void reportException(String event, Throwable e) {
        if (errorMonitoring) {
            Log.w(TAG, event, e);
        }
    }
}
