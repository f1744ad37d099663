// Stand-in for the metrics SDK's report-channel holder (com.meituan.metrics.report.channel), which the tree lacks: the log channel that metrics reports go out on.
package com.meituan.metrics.report.channel;

/**
 * The log reporter's channel for the metrics SDK's reports; the log reporter's default channel
 * until the app names another.
 */
public final class MetricsChannel {
    private static final MetricsChannel INSTANCE = new MetricsChannel();

    private volatile String reportChannel = "fe_log_report";

    public static MetricsChannel getInstance() {
        return INSTANCE;
    }

    public String getReportChannel() {
        return reportChannel;
    }

    public void setReportChannel(String reportChannel) {
        if (reportChannel != null && reportChannel.length() > 0) {
            this.reportChannel = reportChannel;
        }
    }
}
