package com.meituan.android.paybase.utils;

import com.google.gson.Gson;

/**
 * The pay pages' shared Gson, for the beans that they hand each other as JSON.
 */
public final class GsonProvider {
    private static final Gson GSON = new Gson();

    private GsonProvider() {
    }

    public static Gson getInstance() {
        return GSON;
    }
}
