package com.dianping.titans.offline.util;

import com.google.gson.Gson;

/**
 * The one Gson that the offline package's stored configs are read and written with.
 */
public final class GsonProvider {
    private static final Gson GSON = new Gson();

    private GsonProvider() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
