package com.meituan.met.mercury.load.core;

import android.content.Context;

/**
 * Entry point of the dynamic resource loader: keeps the host context and config.
 */
public final class MercuryLoadManager {
    private static volatile Context context;
    private static volatile MercuryLoadConfig config;

    private MercuryLoadManager() {
    }

    public static void init(Context ctx, MercuryLoadConfig loadConfig) {
        context = ctx.getApplicationContext();
        config = loadConfig;
    }
}
