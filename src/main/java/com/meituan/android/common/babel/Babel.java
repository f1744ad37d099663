package com.meituan.android.common.babel;

import android.content.Context;

/**
 * Entry point of the log reporter: keeps the host context and config.
 */
public final class Babel {
    private static volatile Context context;
    private static volatile BabelConfig babelConfig;

    private Babel() {
    }

    public static void init(Context ctx, BabelConfig config) {
        context = ctx.getApplicationContext();
        babelConfig = config;
    }

    public static BabelConfig getBabelConfig() {
        return babelConfig;
    }
}
