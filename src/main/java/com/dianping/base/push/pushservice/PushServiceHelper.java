/*
 * Keeps the beta-environment flag in the same "dppushservice" file as
 * PushPreferences.DEFAULT_NAME, and forwards start and stop to PushEnvironment, which only sets
 * its started flag.
 */
package com.dianping.base.push.pushservice;

import android.content.Context;

/**
 * Starts and stops the push service and keeps which push environment (beta or release) it
 * connects to.
 */
public final class PushServiceHelper {
    private static final String PREFS_NAME = "dppushservice";
    private static final String KEY_BETA_ENV = "betaEnv";

    private PushServiceHelper() {
    }

    /**
     * An absent flag reads as false, meaning the release environment.
     */
    public static boolean isBetaEnv(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_BETA_ENV, false);
    }

    /**
     * Written with apply, so a read right afterwards already sees the new value in memory.
     */
    public static void setBetaEnv(Context context, boolean betaEnv) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_BETA_ENV, betaEnv).apply();
    }

    public static void startPushService(Context context) {
        PushEnvironment.start(context);
    }

    public static void stopPushService(Context context) {
        PushEnvironment.stop(context);
    }
}
