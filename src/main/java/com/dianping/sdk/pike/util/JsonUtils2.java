package com.dianping.sdk.pike.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * JSON of the long-link packets: only the fields marked @Expose are written and read, under their
 * @SerializedName keys.
 */
public final class JsonUtils2 {
    private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    private JsonUtils2() {
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    public static String toJsonString(Object o) {
        return GSON.toJson(o);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
