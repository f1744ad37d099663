/*
 * Keeps a monitor, a raw metrics map and a timestamp, and when run passes all three to
 * MRNPageMonitor.reportMetrics; the map is held by reference, so changes made before it runs are
 * visible.
 */
package com.meituan.android.mrn.container;

import com.meituan.android.mrn.monitor.MRNMonitor;

import java.util.Map;

public final class PageMonitorMetricsRunnable implements Runnable {
    public final MRNMonitor monitor;
    public final Map metrics;
    public final long timestamp;

    public PageMonitorMetricsRunnable(MRNMonitor monitor, Map metrics, long timestamp) {
        this.monitor = monitor;
        this.metrics = metrics;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        MRNPageMonitor.reportMetrics(monitor, metrics, timestamp);
    }
}
