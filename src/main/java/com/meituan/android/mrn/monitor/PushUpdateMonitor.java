package com.meituan.android.mrn.monitor;

/**
 * Reports, as an MRN metric, how many seconds a pushed bundle update took to reach the app.
 */
public final class PushUpdateMonitor {
    private static final PushUpdateMonitor INSTANCE = new PushUpdateMonitor();

    public static PushUpdateMonitor getInstance() {
        return INSTANCE;
    }

    public void reportPushDelay(long delaySeconds) {
        MRNMonitor.create().reportValue("MRNPushUpdateDelay", delaySeconds);
    }
}
