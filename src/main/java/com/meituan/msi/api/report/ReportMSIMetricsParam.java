package com.meituan.msi.api.report;

import com.meituan.msi.annotations.MsiSupport;

import com.google.gson.JsonElement;

/**
 * reportMSIMetrics' request: the metrics to report, as the front end sent them.
 */
@MsiSupport
public class ReportMSIMetricsParam {
    public JsonElement metrics;
}
