/*
 * Hands out one Gson, made once when the class loads, for the whole engine to share.
 */
package com.meituan.android.common.aidata.utils;

import com.google.gson.Gson;

/**
 * The data engine's one Gson.
 */
public final class GsonProvider {
    private static final Gson GSON = new Gson();

    private GsonProvider() {
    }

    public static Gson getInstance() {
        return GSON;
    }
}
