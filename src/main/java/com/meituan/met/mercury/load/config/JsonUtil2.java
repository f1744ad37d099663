package com.meituan.met.mercury.load.config;

import com.google.gson.Gson;

/**
 * JSON text of the loader's monitor and phase records.
 */
public final class JsonUtil2 {
    private static final Gson GSON = new Gson();

    private JsonUtil2() {
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }
}
