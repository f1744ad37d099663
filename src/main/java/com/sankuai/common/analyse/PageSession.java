package com.sankuai.common.analyse;

import android.os.SystemClock;

/**
 * Times one visit of a page: start marks when it is shown, and the duration is the milliseconds
 * since then.
 */
public class PageSession {
    private long startTime;

    public void start() {
        this.startTime = SystemClock.elapsedRealtime();
    }

    public long getDuration() {
        return SystemClock.elapsedRealtime() - this.startTime;
    }
}
