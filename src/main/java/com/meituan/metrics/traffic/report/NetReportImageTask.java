/*
 * Captures a cache instance, a report record and image report data. On run it passes all three to
 * NetReportCache.submitImageFlushStatic, so that the submission can be posted as a Runnable.
 */
package com.meituan.metrics.traffic.report;

import com.meituan.metrics.AbsNetReportProvider;
import com.squareup.picasso.ImageReportData;

public final class NetReportImageTask implements Runnable {
    public final NetReportCache cache;
    public final AbsNetReportProvider.NetReportRecord record;
    public final ImageReportData imageData;

    public NetReportImageTask(NetReportCache cache2, AbsNetReportProvider.NetReportRecord record2, ImageReportData imageData2) {
        this.cache = cache2;
        this.record = record2;
        this.imageData = imageData2;
    }

    @Override
    public final void run() {
        NetReportCache.submitImageFlushStatic(this.cache, this.record, this.imageData);
    }
}
