package com.meituan.android.common.sniffer;

import android.content.Context;

/**
 * Entry for modules that report through the reporter without owning its config: keeps the host's
 * application context.
 */
public final class SnifferProxy {
    private static volatile Context context;

    private SnifferProxy() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
