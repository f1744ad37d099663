// Stand-in for the maker's monitor SDK (com.dianping.monitor): gathers one metric's tags and values; send reports nowhere.
package com.dianping.monitor.impl;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MetricMonitorService {
    public final int appId;
    public final Map<String, String> tags = new HashMap<>();
    public final Map<String, List<Float>> values = new HashMap<>();
    public String extra;

    public MetricMonitorService(int appId) {
        this.appId = appId;
    }

    public MetricMonitorService(int appId, Context context) {
        this(appId);
    }

    public MetricMonitorService addTags(String key, String value) {
        tags.put(key, value);
        return this;
    }

    public MetricMonitorService addValues(String key, List<Float> list) {
        values.put(key, list);
        return this;
    }

    public MetricMonitorService addExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public void send() {
        tags.clear();
        values.clear();
    }
}
