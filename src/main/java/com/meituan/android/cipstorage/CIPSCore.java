package com.meituan.android.cipstorage;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The clean strategy's process-wide state, set by Environment2's init: the app context, the debug
 * switch, the strategy config, the executor and the reporter.
 */
public final class CIPSCore {
    private static final String TAG = "CIPSCore";

    public static volatile Context appContext;
    public static volatile boolean enabled;
    public static volatile CipsConfig configStore;
    public static volatile CipsExecutor executor;
    public static volatile CipsReporter reporter;

    private CIPSCore() {
    }

    public static synchronized void init(Context context, Environment2 environment) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        if (environment != null) {
            enabled = environment.debugEnabled;
            configStore = environment.config;
            executor = environment.executor;
            reporter = environment.reporter;
        }
    }

    public static void report(String category, long value, Map<String, Object> tags) {
        CipsReporter r = reporter;
        if (r != null) {
            r.report(category, "", value, tags == null ? new HashMap<String, Object>() : tags);
        } else if (enabled) {
            Log.d(TAG, category + ": " + value);
        }
    }

    public static void report(String category, String action, long value, Map<String, Object> tags, boolean isBusiness, String path, String businessId) {
        CipsReporter r = reporter;
        if (r != null) {
            r.report(category, action, value, tags, isBusiness, path, businessId);
        }
    }

    public static void reportMetric(String category, String action, double value, Map<String, Object> tags, boolean isCompute) {
        CipsReporter r = reporter;
        if (r != null) {
            r.report(category, action, (long) value, tags, isCompute);
        }
    }

    public static void reportMetrics(String category, String action, long value, Map<String, Object> tags, boolean isBusiness, String business, String detail) {
        CipsReporter r = reporter;
        if (r != null) {
            r.report(category, action, value, tags, isBusiness, business, detail);
        }
    }
}
