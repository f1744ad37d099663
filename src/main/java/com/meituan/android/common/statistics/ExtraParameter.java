package com.meituan.android.common.statistics;

/**
 * The SDK's settings that an app may give when it starts it: the addresses its events and quick
 * reports go to ("" for the SDK's own).
 */
public class ExtraParameter {

    private final String reportUrl;
    private final String hReportUrl;

    public ExtraParameter(String reportUrl, String hReportUrl) {
        this.reportUrl = reportUrl;
        this.hReportUrl = hReportUrl;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getHReportUrl() {
        return hReportUrl;
    }
}
