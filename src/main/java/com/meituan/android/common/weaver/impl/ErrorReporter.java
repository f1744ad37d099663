package com.meituan.android.common.weaver.impl;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Reports the errors of one part of the render measurement, at most a fixed number of times per
 * process so that a recurring fault does not flood the log.
 */
public class ErrorReporter {
    private final String tag;
    private final int maxReports;
    private final AtomicInteger reported = new AtomicInteger();

    public ErrorReporter(String tag, int maxReports) {
        this.tag = tag;
        this.maxReports = maxReports;
    }

    public void report(Throwable throwable) {
        if (throwable == null || reported.incrementAndGet() > maxReports) {
            return;
        }
        Log.e("Weaver", tag, throwable);
    }
}
