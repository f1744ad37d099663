package com.meituan.mtwebkit.internal.report;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the web kit's metrics (an event with its value and tags) to the log channel.
 */
public final class DataReporter {

    private DataReporter() {
    }

    /**
     * Where a web kit component's reports go; a component creates its own (BaseComponent).
     */
    public interface Logger {
    }

    public static void report(String event, long metricValue, Map<String, Object> data) {
        Babel.logRT(new Log.Builder("")
                .tag(event)
                .value(metricValue)
                .optional(data == null ? new HashMap<String, Object>() : new HashMap<>(data))
                .reportChannel("prism-report-mtwebview")
                .lv4LocalStatus(true)
                .build());
    }
}
