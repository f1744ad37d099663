package com.sankuai.meituan.location.core.utils;

import com.google.gson.Gson;

/**
 * The one Gson instance that the location core serialises its sensor and intention records with.
 */
public final class GsonUtil {

    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
