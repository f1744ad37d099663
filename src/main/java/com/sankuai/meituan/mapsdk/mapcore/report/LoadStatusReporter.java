package com.sankuai.meituan.mapsdk.mapcore.report;

import com.sankuai.meituan.mapfoundation.log.BabelLogger;
import com.sankuai.meituan.mapfoundation.log.BabelModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports whether the map engine's native libraries loaded: each value (a metric name and its
 * number) goes to the Babel log under its name, with the tags (such as "status") as the record's
 * options.
 */
public final class LoadStatusReporter {

    private LoadStatusReporter() {
    }

    public static void report(Map<String, String> tags, Map<String, Float> values) {
        if (values == null) {
            return;
        }
        for (Map.Entry<String, Float> entry : values.entrySet()) {
            Map<String, Object> options = new HashMap<>();
            if (tags != null) {
                options.putAll(tags);
            }
            BabelModel model = new BabelModel.Builder().tag(entry.getKey()).options(options).build();
            model.value = entry.getValue() == null ? null : entry.getValue().doubleValue();
            BabelLogger.report(model);
        }
    }
}
