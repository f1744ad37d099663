/*
 * Keeps one debug switch that PikeLogger.d reads before writing; volatile, so any thread sees the
 * latest value.
 */
package com.dianping.sdk.pike;

/**
 * Process-wide settings of the long-link client.
 */
public final class PikeEnvironment {
    private static volatile boolean debug;

    private PikeEnvironment() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }
}
