/*
 * Holds a cache, a start and end time and an interval callback, and on run hands them to
 * NetReportCache.applyIntervalEntries so the interval work can execute as a queued Runnable.
 */
package com.meituan.metrics.traffic.report;

public final class NetReportTask implements Runnable {
    public final NetReportCache cache;
    public final long startTime;
    public final long endTime;
    public final NetReportCache.IntervalCache callback;

    public NetReportTask(NetReportCache cache2, long startTime2, long endTime2, NetReportCache.IntervalCache callback2) {
        this.cache = cache2;
        this.startTime = startTime2;
        this.endTime = endTime2;
        this.callback = callback2;
    }

    @Override
    public final void run() {
        NetReportCache.applyIntervalEntries(this.cache, this.startTime, this.endTime, this.callback);
    }
}
