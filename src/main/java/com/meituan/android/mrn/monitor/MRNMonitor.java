/*
 * A monitor gathers tags through chained addTag and forBundle calls. Each report sends a snapshot
 * of those tags, together with the key, the value and the time, to Babel, so one monitor can
 * report several values that share the same tags.
 */
package com.meituan.android.mrn.monitor;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.mrn.engine.MRNBundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects tags for one metric and reports it to the prism-report-mrn channel.
 */
public class MRNMonitor {
    private final Map<String, Object> tags = createBaseOptions();

    public static MRNMonitor create() {
        return new MRNMonitor();
    }

    // A fresh map for the optional tags of a report
    public static Map<String, Object> createBaseOptions() {
        return new HashMap<>();
    }

    public MRNMonitor addTag(String key, String value) {
        tags.put(key, value);
        return this;
    }

    /**
     * A null bundle adds no tags; a later bundle replaces the earlier name and version.
     */
    public MRNMonitor forBundle(MRNBundle bundle) {
        if (bundle != null) {
            tags.put("bundleName", bundle.name);
            tags.put("bundleVersion", bundle.version);
        }
        return this;
    }

    public void reportValue(String key, float value) {
        reportMetric(key, value, System.currentTimeMillis());
    }

    public void reportMetric(String key, float value, long timestamp) {
        // The tags are copied for each report, so tags added afterwards do not change a log that
        // has already been built.
        Babel.logRT(new Log.Builder("")
                .tag(key)
                .optional(new HashMap<>(tags))
                .reportChannel("prism-report-mrn")
                .value(value)
                .ts(timestamp)
                .build());
    }

    // 1 for success, 0 for failure
    public void reportRate(String key, int success) {
        // The int widens to float, so 1 is sent as 1.0 and 0 as 0.0.
        reportValue(key, success);
    }
}
