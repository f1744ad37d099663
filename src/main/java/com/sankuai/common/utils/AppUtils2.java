/*
 * Every getter first goes through the private field lookup, which turns a null object, a null key,
 * an absent key or an explicit JSON null into one null result. Each getter then checks the
 * element's kind and falls back to its default: "" for strings, null for objects and arrays, and
 * the caller's value for ints and booleans. One shared Gson writes objects as JSON, while
 * toJsonObject parses with a fresh parser and turns any failure into null.
 */
package com.sankuai.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Null-safe reads of JSON fields, and JSON text to and from objects. A missing field, a null
 * object or a field of another type gives the default.
 */
public final class AppUtils2 {
    private static final Gson GSON = new Gson();

    private AppUtils2() {
    }

    /**
     * Gives getters a single null test to make, whatever the reason the value is missing.
     */
    private static JsonElement field(JsonObject object, String key) {
        if (object == null || key == null || !object.has(key)) {
            return null;
        }
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element;
    }

    public static String getString(JsonObject object, String key) {
        JsonElement element = field(object, key);
        // On a primitive, getAsString also gives the text of numbers and booleans, so 12 gives
        // "12" and true gives "true"; arrays and objects give "".
        return element != null && element.isJsonPrimitive() ? element.getAsString() : "";
    }

    public static int getInt(JsonObject object, String key, int defaultValue) {
        JsonElement element = field(object, key);
        try {
            // A string primitive is parsed, so "12" gives 12; "abc" throws NumberFormatException,
            // which is caught and gives the default.
            return element != null && element.isJsonPrimitive() ? element.getAsInt() : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean getBoolean(JsonObject object, String key, boolean defaultValue) {
        JsonElement element = field(object, key);
        if (element == null || !element.isJsonPrimitive()) {
            return defaultValue;
        }
        if (element.getAsJsonPrimitive().isBoolean()) {
            return element.getAsBoolean();
        }
        String text = element.getAsString();
        // Text in any case such as "TRUE" or "false" is parsed; "1", "yes" or a number primitive
        // such as 1 gives the default.
        return "true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text)
                ? Boolean.parseBoolean(text) : defaultValue;
    }

    public static JsonObject getJsonObject(JsonObject object, String key) {
        JsonElement element = field(object, key);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    public static JsonArray getJsonArray(JsonObject object, String key) {
        JsonElement element = field(object, key);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : null;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** The JSON object the text holds, or null when it is not one. */
    public static JsonObject toJsonObject(String text) {
        try {
            // Malformed text throws a runtime exception, which is caught below; valid JSON that is
            // not an object, such as "[]", also gives null.
            JsonElement element = new JsonParser().parse(text);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
