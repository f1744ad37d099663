package com.meituan.metrics.report;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.metrics.memory.MemoryRecord;

/**
 * Sends the memory records as metrics logs, under the record's metric name with its value and
 * figures.
 */
public final class MetricsReporter {
    private static final MetricsReporter INSTANCE = new MetricsReporter();

    private MetricsReporter() {
    }

    public static MetricsReporter getInstance() {
        return INSTANCE;
    }

    public void report(MemoryRecord record) {
        if (record == null) {
            return;
        }
        Babel.log(new Log.Builder(record.toString())
                .tag(record.getMetricName())
                .value(record.getMemoryValue())
                .reportChannel("m0")
                .lv4LocalStatus(true)
                .optional(record.toMap())
                .build());
    }
}
