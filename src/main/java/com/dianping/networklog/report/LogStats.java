package com.dianping.networklog.report;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The log's own statistics: an event goes out as one metrics log under its tag with its value,
 * tagged with its log type when it has one; a cache report goes out as one metrics log under its tag, with its
 * value, its info as the log's tags and the details as the log's text.
 */
public final class LogStats {

    private LogStats() {
    }

    public static void reportCacheInfo(String tag, Map<String, Object> info, long value, String details) {
        Babel.log(new Log.Builder(details).tag(tag).value(value).optional(info).build());
    }

    public static void report(String tag, Integer type, long value) {
        Map<String, Object> tags = new HashMap<String, Object>();
        if (type != null) {
            tags.put("type", type);
        }
        Babel.log(new Log.Builder("").tag(tag).value(value).optional(tags).build());
    }
}
