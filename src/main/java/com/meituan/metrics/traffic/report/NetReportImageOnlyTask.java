/*
 * Captures a report record and its image report data so that NetReportCache.flushImageReport can
 * run with them later, on whatever executor receives this Runnable.
 */
package com.meituan.metrics.traffic.report;

import com.meituan.metrics.AbsNetReportProvider;
import com.squareup.picasso.ImageReportData;

public final class NetReportImageOnlyTask implements Runnable {
    public final AbsNetReportProvider.NetReportRecord record;
    public final ImageReportData imageData;

    public NetReportImageOnlyTask(AbsNetReportProvider.NetReportRecord record2, ImageReportData imageData2) {
        this.record = record2;
        this.imageData = imageData2;
    }

    @Override
    public final void run() {
        NetReportCache.flushImageReport(this.record, this.imageData);
    }
}
