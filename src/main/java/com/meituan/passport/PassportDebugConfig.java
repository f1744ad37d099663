package com.meituan.passport;

/** Whether the sign-in screens run in debug mode (set by the host app; off by default). */
public final class PassportDebugConfig {
    private static volatile boolean debug;

    private PassportDebugConfig() {
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean value) {
        debug = value;
    }
}
