package com.meituan.mtwebkit.internal;

/**
 * Hands a caught failure of the web kit to the app's crash reporter.
 */
public final class CrashReporter {

    private CrashReporter() {
    }

    public static void report(Throwable e) {
        if (e == null) {
            return;
        }
        com.meituan.metrics.provider.CrashReporter.reportCrash(e, 1, "mtwebview", false);
    }
}
