package com.meituan.metrics.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds one entry of a metric report's "metrics" array: the metric's name as its type, its
 * formatted value, its tags and the time it was taken, as the metrics logs carry them.
 */
public final class MetricBuilder {

    private MetricBuilder() {
    }

    public static JSONObject createMetric(String name, String value, JSONObject tags, long timestamp) throws JSONException {
        JSONObject metric = new JSONObject();
        metric.put("type", name);
        metric.put("value", value);
        metric.put("tags", tags);
        metric.put("ts", timestamp);
        return metric;
    }
}
