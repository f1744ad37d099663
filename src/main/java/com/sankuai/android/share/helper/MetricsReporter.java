package com.sankuai.android.share.helper;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;

import java.util.Map;

/**
 * Sends a timing of the share flow as a metrics log.
 */
public final class MetricsReporter {

    private MetricsReporter() {
    }

    public static void report(String key, long value, Map<String, Object> tags) {
        Babel.log(new Log.Builder("").tag(key).value(value).optional(tags).build());
    }
}
