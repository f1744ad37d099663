// Stand-in for the maker's monitor SDK (com.dianping.monitor): a metric of one app, device and user; send reports nowhere.
package com.dianping.monitor.impl;

import android.content.Context;

public class MetricMonitor extends MetricMonitorService {
    public final String unionId;

    public MetricMonitor(int appId, Context context, String unionId) {
        super(appId);
        this.unionId = unionId;
    }
}
