package com.meituan.android.common.statistics.utils;

import org.json.JSONObject;

import java.util.Map;

/**
 * 埋点数据与 JSON 的转换
 */
public final class JsonUtil {

    /**
     * null 得到 null；值按 JSONObject.wrap 转换
     */
    public static JSONObject mapToJSONObject(Map<String, Object> map) {
        if (map == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            try {
                json.put(entry.getKey(), JSONObject.wrap(entry.getValue()));
            } catch (Exception ignored) {
            }
        }
        return json;
    }

    /** Puts the value under the key unless it is null or empty. */
    public static void putStringIfNotEmpty(JSONObject json, String key, String value) {
        if (json == null || key == null || value == null || value.length() == 0) {
            return;
        }
        try {
            json.put(key, value);
        } catch (Exception ignored) {
        }
    }
}
