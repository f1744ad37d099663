/*
 * Contract for sending named reports with a latch, flushing them, and exposing the report as JSON.
 */
package com.meituan.metrics;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public interface ReportSender2 {
    boolean flush(boolean force);

    JSONObject getReportJson();

    void send(String name, int i, Map<String, String> map, CountDownLatch countDownLatch);
}
