package com.meituan.android.common.performance.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Map;

/**
 * Turns the storage maps of the performance SDK into JSON.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    /**
     * A JSON object with every entry of the map: nested maps and collections become JSON objects
     * and arrays, other values are put as they are.
     */
    public static JSONObject mapTo2JSONObject(Map<String, Object> map) {
        JSONObject obj = new JSONObject();
        if (map == null) {
            return obj;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            try {
                obj.put(entry.getKey(), wrap(entry.getValue()));
            } catch (JSONException e) {
                LogUtil.e("MTPerformance.JsonUtil", "put " + entry.getKey(), e);
            }
        }
        return obj;
    }

    @SuppressWarnings("unchecked")
    private static Object wrap(Object value) {
        if (value instanceof Map) {
            return mapTo2JSONObject((Map<String, Object>) value);
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(wrap(item));
            }
            return array;
        }
        return value == null ? JSONObject.NULL : value;
    }
}
