package com.sankuai.movie.provider;

import com.google.gson.Gson;
import com.sankuai.movie.json.GsonProvider2;

/**
 * Hands out the app's shared Gson, the one GsonProvider2 builds with the app's type adapters.
 */
public final class GsonProvider {
    private static final GsonProvider instance = new GsonProvider();

    private GsonProvider() {
    }

    public static GsonProvider getInstance() {
        return instance;
    }

    public Gson get() {
        return GsonProvider2.getGson();
    }

    public static Gson getGson() {
        return GsonProvider2.getGson();
    }

    public static Gson getDefaultGson() {
        return GsonProvider2.getGson();
    }
}
