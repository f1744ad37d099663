package com.meituan.android.common.aidata.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON text read as a JSONObject.
 */
public final class JSONUtils {
    private JSONUtils() {
    }

    public static JSONObject parseToJSONObject(String json) throws JSONException {
        return new JSONObject(json);
    }

    /** The object, or defaultValue when the text is no JSON object. */
    public static JSONObject parseToJSONObject(String json, JSONObject defaultValue) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return defaultValue;
        }
    }
}
