package com.meituan.robust.assistant.report;

import android.content.Context;

/**
 * Patch service entry: keeps the host parameters; patches are applied only where a patch source is
 * present.
 */
public final class Robust {
    private static volatile RobustParamsProvider paramsProvider;

    private Robust() {
    }

    public static void init(Context context, RobustParamsProvider provider) {
        paramsProvider = provider;
    }

    /** The host parameters given to {@link #init}, or null before it. */
    public static RobustParamsProvider getRobustParamsProvider() {
        return paramsProvider;
    }
}
