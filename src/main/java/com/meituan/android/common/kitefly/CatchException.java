package com.meituan.android.common.kitefly;

import android.os.SystemClock;
import android.util.Log;

import java.util.Map;

/**
 * Reports caught exceptions of one module, at most a given number within each time window, so
 * that a fault repeating in a loop does not flood the report.
 */
public class CatchException {
    private final String tag;
    private final int maxPerWindow;
    private final long windowMillis;
    private long windowStart = -1;
    private int reportedInWindow;

    public CatchException(String tag, int maxPerWindow, long windowMillis) {
        this.tag = tag;
        this.maxPerWindow = maxPerWindow;
        this.windowMillis = windowMillis;
    }

    public void reportException(Throwable throwable) {
        reportException(throwable, null);
    }

    public void reportException(Throwable throwable, Map<String, String> customInfo) {
        if (throwable == null || !takeSlot()) {
            return;
        }
        Log.e(tag, customInfo == null ? "caught exception" : "caught exception " + customInfo, throwable);
    }

    private synchronized boolean takeSlot() {
        long now = SystemClock.elapsedRealtime();
        if (windowStart < 0 || now - windowStart >= windowMillis) {
            windowStart = now;
            reportedInWindow = 0;
        }
        if (reportedInWindow >= maxPerWindow) {
            return false;
        }
        reportedInWindow++;
        return true;
    }
}
