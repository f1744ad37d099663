package com.dianping.networklog;

import android.content.Context;
import android.util.Log;

import dianping.com.nvlinker.d_2.b_2;

/**
 * The app's diagnostic log. Entries go to the device log under their type.
 */
public final class Logan {
    private static volatile Context context;
    private static volatile int appId;
    private static volatile String channel;
    private static volatile String appVersion;
    private static volatile b_2 unionIdProvider;

    private Logan() {
    }

    public static void init(Context ctx, int id, String appChannel, String version, b_2 provider) {
        context = ctx.getApplicationContext();
        appId = id;
        channel = appChannel;
        appVersion = version;
        unionIdProvider = provider;
    }

    public static Context getContext() {
        return context;
    }

    public static void w(String log, int type) {
        Log.w("Logan", type + " " + log);
    }

    /**
     * Writes out what is buffered; entries are not buffered here.
     */
    public static void appenderFlush() {
    }
}
