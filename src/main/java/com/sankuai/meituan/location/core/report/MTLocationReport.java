/*
 * Sends location SDK reports to two sinks: Babel logs through BabelLogger, and Raptor metrics
 * through StatisticsHelper under app id 439. The array overloads pair keys with values by index,
 * fill in "" or 0.0f for any key that lacks a value, and then hand the maps to the public map
 * overloads, which do the sending.
 */
package com.sankuai.meituan.location.core.report;

import com.sankuai.meituan.location.core.utils.ApplicationInfo;
import com.sankuai.meituan.mapfoundation.log.BabelLogger;
import com.sankuai.meituan.mapfoundation.log.BabelModel;
import com.sankuai.meituan.mapfoundation.stats.MetricsPayload;
import com.sankuai.meituan.mapfoundation.stats.StatisticsHelper;

import java.util.HashMap;
import java.util.Map;

public class MTLocationReport {

    public static final int MONITOR_APP_ID = 439;
    public static final String KITEFLY_TOKEN = "YOUR_KITEFLY_TOKEN";
    public static final String Category = "maplocatesdksnapshot";

    public static final String TAG = "MTLocationReport:";

    /**
     * A null keys array reports nothing. A null or short values array leaves "" for each unmatched
     * key, and a repeated key keeps its last value. Example: keys {a, b} with values {x} gives
     * {a=x, b=""}.
     */
    private static void reportToBabelRT(String channel, String logStr, String[] keys, String[] values) {

        if (null == keys) {
            return;
        }

        Map<String, String> params = new HashMap<>();

        for (int j = 0; j < keys.length; j++) {
            if (values == null) {
                params.put(keys[j], "");
            } else if (j < values.length) {
                params.put(keys[j], values[j]);
            } else {
                params.put(keys[j], "");
            }
        }

        reportToBabelRT(channel, logStr, params);
    }

    /**
     * Writes processName and sdk=cxx into the caller's own map, replacing any entries with those
     * keys. A null map goes through as the options with neither entry added. The channel is used
     * both as the log and as the tag, and logStr is used as the report channel.
     */
    public static void reportToBabelRT(String channel, String logStr, Map params) {

        if (params != null) {
            params.put("processName", ApplicationInfo.getProcessName());
            params.put("sdk", "cxx");
        }

        BabelModel.Builder builder = new BabelModel.Builder();
        builder.log(channel)
                .tag(channel)
                .reportChannel(logStr)
                .lv4Local(true)
                .options(params)
                .token(KITEFLY_TOKEN);
        BabelLogger.report(builder.build());
    }


    /**
     * Pairs keys and values the same way as the Babel overload, with 0.0f standing in for a
     * missing number. A null key array gives an empty map, but the metrics are still reported.
     */
    private static void reportToRaptor(String[] k1, String[] v1, String[] k2, float[] v2) {
        Map<String, String> tagParams = new HashMap<>();
        if (k1 != null) {
            for (int j = 0; j < k1.length; j++) {
                if (v1 == null) {
                    tagParams.put(k1[j], "");
                } else if (j < v1.length) {
                    tagParams.put(k1[j], v1[j]);
                } else {
                    tagParams.put(k1[j], "");
                }
            }
        }

        Map<String, Float> valueParams = new HashMap<>();
        if (k2 != null) {
            for (int j = 0; j < k2.length; j++) {
                if (v2 == null) {
                    valueParams.put(k2[j], 0.0f);
                } else if (j < v2.length) {
                    valueParams.put(k2[j], v2[j]);
                } else {
                    valueParams.put(k2[j], 0.0f);
                }
            }
        }
        reportToRaptor(tagParams, valueParams);
    }

    public static void reportToRaptor(Map<String, String> tagParams, Map<String, Float> valueParams) {
        MetricsPayload metricsPayload = new MetricsPayload(tagParams, valueParams);
        StatisticsHelper.reportMetrics(439, metricsPayload);
    }
}
