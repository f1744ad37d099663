package com.meituan.met.mercury.load.monitor;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the loader's metrics through the log reporter: one log a metric, its value and tags.
 */
public final class MetricsReporter {
    private static final MetricsReporter INSTANCE = new MetricsReporter();

    private MetricsReporter() {
    }

    public static MetricsReporter getInstance() {
        return INSTANCE;
    }

    public void report(String name, double value, Map<String, Object> tags) {
        Babel.log(new Log.Builder("").tag(name).value(value).optional(tags != null ? tags : new HashMap<String, Object>()).build());
    }

    /** The params with the extra params added; extra entries do not replace params of the same key. */
    public static <V> Map<String, V> mergeParams(Map<String, V> params, Map<String, ? extends V> extra) {
        Map<String, V> merged = params != null ? params : new HashMap<String, V>();
        if (extra != null) {
            for (Map.Entry<String, ? extends V> e : extra.entrySet()) {
                if (!merged.containsKey(e.getKey())) {
                    merged.put(e.getKey(), e.getValue());
                }
            }
        }
        return merged;
    }

    /** A metric of one resource: its business, name and version go with the params as tags. */
    public void report(String business, String name, String version, String metric, long value, Map<String, String> params) {
        Map<String, Object> tags = new HashMap<String, Object>();
        if (params != null) {
            tags.putAll(params);
        }
        tags.put("business", business);
        tags.put("name", name);
        tags.put("version", version);
        report(metric, value, tags);
    }

    /**
     * An event of one bundle (a visit, a download): the event is the metric, the bundle's weight its
     * value (1 without one), and its business key, name and version go with the extras as tags.
     */
    public void load(String business, String version, String name, String event, Float weight, Map<String, String> extras) {
        Map<String, Object> tags = new HashMap<String, Object>();
        if (extras != null) {
            tags.putAll(extras);
        }
        tags.put("business", business);
        tags.put("name", name);
        tags.put("version", version);
        report(event, weight != null ? weight : 1.0, tags);
    }
}
