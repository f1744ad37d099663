/*
 * Runnable that keeps a monitor and a time value so MRNPageMonitor.reportTime can be called with
 * them later, when run.
 */
package com.meituan.android.mrn.container;

import com.meituan.android.mrn.monitor.MRNMonitor;

public final class AppUtils2 implements Runnable {
    public final MRNMonitor monitor;
    public final long time;

    public AppUtils2(MRNMonitor monitor, long time) {
        this.monitor = monitor;
        this.time = time;
    }

    @Override
    public void run() {
        MRNPageMonitor.reportTime(monitor, time);
    }
}
