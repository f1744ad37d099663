/*
 * Converts React Native bridge maps to org.json objects and back, and searches a throwable's cause
 * chain for a given type. The two React-side converters call each other to follow nested objects
 * and arrays, with one recursive call per level of nesting.
 */
package com.drarevel.android.mrn.utils;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Moves values between the JS bridge's maps and org.json objects, and walks exception causes.
 */
public final class JsonUtils2 {

    private JsonUtils2() {
    }

    /**
     * Nested maps and arrays become nested JSON objects and arrays.
     */
    public static JSONObject convertToJson(ReadableMap map) throws JSONException {
        // toHashMap yields nested Java maps and lists, and the JSONObject constructor wraps those
        // as JSONObject and JSONArray values. A null map throws a NullPointerException here;
        // toJSONObject covers that case.
        return new JSONObject(map.toHashMap());
    }

    public static JSONObject toJSONObject(ReadableMap map) throws JSONException {
        // A null map gives an empty object instead of an exception.
        return map == null ? new JSONObject() : convertToJson(map);
    }

    public static WritableMap convertToReactMap(JSONObject json) throws JSONException {
        WritableMap map = new JavaOnlyMap();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Boolean is tested before Number, and every number is written as a double. For
            // example, a JSON 3 reaches JS as 3.0.
            Object value = json.get(key);
            if (value instanceof JSONObject) {
                map.putMap(key, convertToReactMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                map.putArray(key, convertToReactArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else if (value == JSONObject.NULL) {
                // The JSON null sentinel becomes a bridge null rather than the string "null".
                map.putNull(key);
            } else {
                // Strings and any other value type are stored using toString().
                map.putString(key, value.toString());
            }
        }
        return map;
    }

    /**
     * Applies the same type mapping as convertToReactMap to each element in index order.
     */
    private static WritableArray convertToReactArray(JSONArray json) throws JSONException {
        WritableArray array = new JavaOnlyArray();
        for (int i = 0; i < json.length(); i++) {
            Object value = json.get(i);
            if (value instanceof JSONObject) {
                array.pushMap(convertToReactMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                array.pushArray(convertToReactArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                array.pushBoolean((Boolean) value);
            } else if (value instanceof Number) {
                array.pushDouble(((Number) value).doubleValue());
            } else if (value == JSONObject.NULL) {
                array.pushNull();
            } else {
                array.pushString(value.toString());
            }
        }
        return array;
    }

    /**
     * True when the throwable or any of its causes is of the given type.
     */
    public static boolean isCausedBy(Throwable throwable, Class<? extends Throwable> type) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (type.isInstance(t)) {
                return true;
            }
            // If getCause returns the throwable itself, the loop stops here instead of revisiting
            // the same object forever.
            if (t.getCause() == t) {
                break;
            }
        }
        return false;
    }
}
