package com.sankuai.meituan.location.core.algorithm.fusionlocation.utils;

import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Formats the fusion's log values and reads its feature maps (the reading is the locate SDK's
 * own FusionUtils).
 */
public final class FusionUtils {
    private FusionUtils() {
    }

    public static String getFormatStr6(double value) {
        return String.format(Locale.US, "%.6f", value);
    }

    public static String getFormatStr2(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    public static boolean getBooleanValue(Object value, boolean defaultValue) {
        return com.meituan.android.common.locate.fusionlocation.utils.FusionUtils.getBooleanValue(value, defaultValue);
    }

    public static double getDoubleValue(Object value, double defaultValue) {
        return com.meituan.android.common.locate.fusionlocation.utils.FusionUtils.getDoubleValue(value, defaultValue);
    }

    /**
     * One "key:value" line per entry of a point's log record.
     */
    public static String getToastContent(JSONObject content) {
        StringBuilder builder = new StringBuilder();
        for (Iterator<String> keys = content.keys(); keys.hasNext(); ) {
            String key = keys.next();
            builder.append(key).append(':').append(content.opt(key)).append('\n');
        }
        return builder.toString();
    }
}
