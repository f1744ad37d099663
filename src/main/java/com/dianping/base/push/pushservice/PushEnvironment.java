package com.dianping.base.push.pushservice;

import android.content.Context;

import com.dianping.monitor.metrics.MetricsReporter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Push service settings. No push connection is made: the service is configured and started, and
 * stays without a token.
 */
public final class PushEnvironment {
    private static final PushEnvironment INSTANCE = new PushEnvironment();
    private static final List<Object> registers = new CopyOnWriteArrayList<>();
    private static volatile Context context;
    private static volatile PushConfig config;
    private static volatile String appId;
    private static volatile int appType;
    private static volatile boolean androidOSupport;
    private static volatile boolean appInBackground;
    private static volatile boolean started;
    // The vendor channel in use; none without a push connection
    public static volatile PushProvider pushProvider;

    private PushEnvironment() {
    }

    public static PushEnvironment getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps a vendor channel register; they are consulted in the order added.
     */
    public static void addRegister(Object register) {
        registers.add(register);
    }

    public static void enableAndroidOSupport(boolean enable) {
        androidOSupport = enable;
    }

    public static void setup() {
    }

    public static void init(Context ctx, PushConfig pushConfig, String pushAppId, int type) {
        context = ctx.getApplicationContext();
        config = pushConfig;
        PushSettings.config.set(pushConfig);
        appId = pushAppId;
        appType = type;
    }

    public static void start(Context ctx) {
        started = true;
    }

    public static void stop(Context ctx) {
        started = false;
    }

    public static boolean isPushEnabled(Context ctx) {
        return started;
    }

    public static void setAppInBackground(boolean background) {
        appInBackground = background;
    }

    public static String getToken(Context ctx) {
        return "";
    }

    public static boolean isDebug(Context ctx) {
        PushConfig c = config;
        return c != null && c.isUnPublished();
    }

    public static boolean isMigrationSupported(Context ctx) {
        return false;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Registers again with the current identity; without a push connection there is nothing to
     * renew.
     */
    public void refresh() {
    }

    /** A new metrics report of the push service. */
    public MetricsReporter getMetrics() {
        return new MetricsReporter();
    }
}
