package com.meituan.android.common.kitefly;

import android.content.Context;

/**
 * Switches and context of the log reporter: isDebug turns on its debug log, isMock keeps uploads
 * off the network; flush and deploy take the pickup configs that Babel's Horn configs hand down and
 * keep them for the pickup cacher to read.
 */
public final class KiteFly {
    public static volatile boolean isDebug;
    public static volatile boolean isMock;

    private static volatile Context sContext;
    private static volatile String sFlushConfig;
    private static volatile String sDeployConfig;

    private KiteFly() {
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    public static Context getContext() {
        return sContext;
    }

    /** The pickup flush config (a JSON object with net, id and pickup); the latest one wins. */
    public static void flush(String flushConfig) {
        sFlushConfig = flushConfig;
    }

    /** The pickup deploy config; the latest one wins. */
    public static void deploy(String deployConfig) {
        sDeployConfig = deployConfig;
    }

    public static String getFlushConfig() {
        return sFlushConfig;
    }

    public static String getDeployConfig() {
        return sDeployConfig;
    }
}
