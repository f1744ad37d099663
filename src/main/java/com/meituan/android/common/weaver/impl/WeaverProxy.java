/*
 * Holds the weaver's process-wide setup: init stores the application context, the config and the
 * shell (in Inner) for other code to read.
 */
package com.meituan.android.common.weaver.impl;

import android.content.Context;

/**
 * Entry point of the page-speed weaver: keeps the host's shell and config.
 */
public final class WeaverProxy {
    public static volatile Context context;
    public static volatile IFFPConfig config;

    private WeaverProxy() {
    }

    public static void init(Context context, IShell shell, IFFPConfig config) {
        WeaverProxy.context = context.getApplicationContext();
        WeaverProxy.config = config;
        Inner.shell = shell;
    }

    public static String hornConfigName() {
        IFFPConfig c = config;
        // Before init, or with a null config, the name falls back to "ffp_config".
        return c == null ? "ffp_config" : c.hornConfigName();
    }
}
