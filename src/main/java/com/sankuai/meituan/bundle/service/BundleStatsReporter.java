package com.sankuai.meituan.bundle.service;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;

import java.util.Map;

/**
 * Sends a bundle installation timing, with its tags, as a metrics log.
 */
public final class BundleStatsReporter {

    private BundleStatsReporter() {
    }

    public static void report(String key, Map<String, String> tags, long value) {
        Babel.log(new Log.Builder("").tag(key).value(value).optional(tags).build());
    }
}
