package com.sankuai.meituan.mtlive.core;

import android.content.Context;

/**
 * The live core's holder of the application context, set by the host before the engines run;
 * null until then.
 */
public final class LiveCoreProvider {
    private static final LiveCoreProvider INSTANCE = new LiveCoreProvider();

    private volatile Context context;

    private LiveCoreProvider() {
    }

    public static LiveCoreProvider getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public Context getContext() {
        return context;
    }
}
