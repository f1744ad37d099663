package com.meituan.metrics.listener;

import com.meituan.metrics.payload.AbstractMetricInfo;

/**
 * Hears a metric's report: when it starts being built and, in debug builds, the metric as sent.
 */
public interface MetricsReportListener {
    void onReportStart(AbstractMetricInfo info);

    void onReportEnd(AbstractMetricInfo info);
}
