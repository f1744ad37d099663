package com.dianping.titans.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * JSON of the web service cache's rules: only the fields marked {@code @Expose}.
 */
public final class JsonUtils {
    private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
