package com.meituan.android.common.sniffer;

import android.content.Context;

/**
 * Entry point of the business-anomaly reporter: keeps the host context and config.
 */
public final class Sniffer {
    private static volatile Context context;
    private static volatile SnifferConfig config;

    private Sniffer() {
    }

    public static void init(Context ctx, SnifferConfig snifferConfig) {
        context = ctx.getApplicationContext();
        config = snifferConfig;
    }
}
