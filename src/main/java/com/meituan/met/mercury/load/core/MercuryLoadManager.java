package com.meituan.met.mercury.load.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point of the dynamic resource loader: keeps the host context and config.
 */
public final class MercuryLoadManager {
    private static volatile Context context;
    private static volatile MercuryLoadConfig config;
    private static final Map<String, DDLoader> loaders = new HashMap<>();

    private MercuryLoadManager() {
    }

    public static void init(Context ctx, MercuryLoadConfig loadConfig) {
        context = ctx == null ? null : ctx.getApplicationContext();
        config = loadConfig;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * What the host gave at init, null before.
     */
    public static MercuryLoadConfig getConfig() {
        return config;
    }

    /**
     * The loader of a business's resources, one for each business (init must have run).
     */
    public static DDLoader getLoader(String business) {
        synchronized (loaders) {
            DDLoader loader = loaders.get(business);
            if (loader == null) {
                loader = new DDLoader(business);
                loaders.put(business, loader);
            }
            return loader;
        }
    }
}
