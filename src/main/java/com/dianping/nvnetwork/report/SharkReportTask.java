/*
 * Carries one report's data and, when run, passes it to SharkReporter.reportAsync. The data is a
 * request/response pair plus an alternate pair, two timestamps, metrics, a quality level, a byte
 * count and a string. SharkReporter.report builds one of these and submits it to its executor.
 * That call fills the endTime slot with its diffTime argument and the businessCode slot with its
 * challengename argument.
 */
package com.dianping.nvnetwork.report;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.RequestStatistics;
import com.dianping.nvnetwork.Response;

public final class SharkReportTask implements Runnable {
    public final Request request;
    public final Request altRequest;
    public final Response response;
    public final Response altResponse;
    public final long startTime;
    public final long endTime;
    public final RequestStatistics.Metrics metrics;
    public final int quality;
    public final int requestBytes;
    public final String businessCode;

    public SharkReportTask(
            Request request,
            Request altRequest,
            Response response,
            Response altResponse,
            long startTime,
            long endTime,
            RequestStatistics.Metrics metrics,
            int quality,
            int requestBytes,
            String businessCode) {
        this.request = request;
        this.altRequest = altRequest;
        this.response = response;
        this.altResponse = altResponse;
        this.startTime = startTime;
        this.endTime = endTime;
        this.metrics = metrics;
        this.quality = quality;
        this.requestBytes = requestBytes;
        this.businessCode = businessCode;
    }

    @Override
    public final void run() {
        // Runs on a reportExecutor thread and forwards every field unchanged, in constructor
        // order.
        SharkReporter.reportAsync(
                request, altRequest, response, altResponse,
                startTime, endTime, metrics, quality, requestBytes, businessCode);
    }
}
