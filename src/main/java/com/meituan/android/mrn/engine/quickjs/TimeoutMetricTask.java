package com.meituan.android.mrn.engine.quickjs;

import com.meituan.android.mrn.monitor.MRNMonitor;

/**
 * Sends the metric of a QuickJS library load that timed out
 * (JSDynLoaderEngineBase.reportTimeoutMetric) on the log executor.
 */
final class TimeoutMetricTask implements Runnable {
    private final MRNMonitor monitor;
    private final String key;
    private final long duration;

    TimeoutMetricTask(MRNMonitor monitor, String key, long duration) {
        this.monitor = monitor;
        this.key = key;
        this.duration = duration;
    }

    @Override
    public void run() {
        JSDynLoaderEngineBase.reportTimeoutMetric(monitor, key, duration);
    }
}
