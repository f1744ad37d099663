package com.meituan.android.common.statistics.utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 埋点数据与 JSON 的转换
 */
public final class JsonUtil {

    /**
     * null 得到 null；值按 JSONObject.wrap 转换
     */
    public static JSONObject mapToJSONObject(Map<String, ?> map) {
        if (map == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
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

    /**
     * The object's keys and values as a map; null gives null. JSONObject.NULL values stay as they are.
     */
    public static Map<String, Object> jsonObjectToMap(JSONObject json) {
        if (json == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.opt(key));
        }
        return map;
    }

    /**
     * The map as a JSON text; null gives null.
     */
    public static String mapToJSONString(Map<String, Object> map) {
        JSONObject json = mapToJSONObject(map);
        return json == null ? null : json.toString();
    }
}
