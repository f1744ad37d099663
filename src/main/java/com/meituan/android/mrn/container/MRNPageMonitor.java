package com.meituan.android.mrn.container;

import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.monitor.MRNMonitor;

import java.util.Map;

/**
 * The monitor of one MRN page: the page-level reports tagged with the page's bundle.
 */
public class MRNPageMonitor {

    public final MRNBundle bundle;

    public MRNPageMonitor(MRNBundle bundle) {
        this.bundle = bundle;
    }

    /**
     * The page is still waiting for the QuickJS engine to be ready (sent by the engine's periodic
     * init report while it loads).
     */
    public void reportQjsInitLoading() {
        MRNMonitor.create().forBundle(bundle).reportValue("MRNQjsInitLoading", 1f);
    }

    /**
     * Reports each of the page's metrics (name to number) under the time they were taken; run by
     * PageMonitorMetricsRunnable, so a delayed run keeps that time. Values that are no number are
     * left out.
     */
    public static void reportMetrics(MRNMonitor monitor, Map<?, ?> metrics, long timestamp) {
        if (monitor == null || metrics == null) {
            return;
        }
        for (Map.Entry<?, ?> entry : metrics.entrySet()) {
            if (entry.getKey() != null && entry.getValue() instanceof Number) {
                monitor.reportMetric(String.valueOf(entry.getKey()), ((Number) entry.getValue()).floatValue(), timestamp);
            }
        }
    }
}
