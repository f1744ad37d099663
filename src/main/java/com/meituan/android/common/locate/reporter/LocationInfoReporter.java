package com.meituan.android.common.locate.reporter;

import android.content.Context;

import com.sankuai.meituan.location.core.collect.CollectorManager;

/**
 * Starts the collector's routine report: the report runs in the location collector module that the
 * service loader provides (CollectorManager); without one nothing is reported.
 */
public final class LocationInfoReporter {
    private LocationInfoReporter() {
    }

    public static void startReportAlarmNew(Context context) {
        CollectorManager.getInstance().startReportNew(context);
    }
}
