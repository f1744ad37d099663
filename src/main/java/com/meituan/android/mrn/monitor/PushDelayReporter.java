package com.meituan.android.mrn.monitor;

/**
 * Writes the delay of a pushed bundle update, in seconds, to MRN's monitor log.
 */
public final class PushDelayReporter {
    private PushDelayReporter() {
    }

    public static void report(long delaySeconds) {
        MRNMonitorLogger.log("MRNPushUpdate", "push delay " + delaySeconds + "s");
    }
}
