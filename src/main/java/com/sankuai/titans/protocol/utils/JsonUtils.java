package com.sankuai.titans.protocol.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The container's shared Gson, which reads and writes only the fields marked with @Expose.
 */
public final class JsonUtils {
    private static final Gson EXCLUDE_GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    private JsonUtils() {
    }

    public static Gson getExcludeGson() {
        return EXCLUDE_GSON;
    }
}
