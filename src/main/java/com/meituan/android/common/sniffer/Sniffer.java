/*
 * Static entry point for business-event reports. init() stores the application context and the
 * host config, and the short normal and smell overloads fill in defaults and pass on to the full
 * forms. The full forms join the fields into one logcat line, at info level for a normal event and
 * at warn level for a smell.
 */
package com.meituan.android.common.sniffer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Entry point of the business-anomaly reporter: keeps the host context and config.
 */
public final class Sniffer {
    /**
     * Volatile, so a thread that reads these after init() sees the stored values.
     */
    private static volatile Context context;
    private static volatile SnifferConfig config;

    private Sniffer() {
    }

    public static void init(Context ctx, SnifferConfig snifferConfig) {
        // Only the application context is kept, not the context passed in; a null ctx throws a
        // NullPointerException here.
        context = ctx.getApplicationContext();
        config = snifferConfig;
    }

    /**
     * A normal business event of a module, counted with its weight.
     */
    public static void normal(String business, String module, String type, String describe, String log, int weight, Map<String, Object> extra) {
        Log.i("Sniffer", business + "/" + module + " normal " + type + " " + describe + " x" + weight + ": " + log);
    }

    public static void normal(String business, String module, String type) {
        // Defaults: empty describe and log, weight 1, no extra map.
        normal(business, module, type, "", "", 1, null);
    }

    public static void smell(String business, String module, String type) {
        smell(business, module, type, "", "", "", 1L, null);
    }

    public static void smell(String business, String module, String type, String describe, String log) {
        // Defaults: an empty reason between describe and log, weight 1, no extra map.
        smell(business, module, type, describe, "", log, 1L, null);
    }

    /**
     * A business anomaly ("smell") of a module.
     */
    public static void smell(String business, String module, String type, String describe, String reason, String log, long weight, Map<String, ?> extra) {
        // Empty parts leave their spaces in the line. For example, smell("pay", "order",
        // "timeout") logs "pay/order smell timeout  : ".
        Log.w("Sniffer", business + "/" + module + " smell " + type + " " + describe + " " + reason + ": " + log);
    }
}
