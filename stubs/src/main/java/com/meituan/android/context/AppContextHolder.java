// Stand-in for the maker's app-context holder SDK (outside code): keeps the application context.
package com.meituan.android.context;

import android.content.Context;

public final class AppContextHolder {
    private static volatile Context context;

    private AppContextHolder() {
    }

    public static void init(Context ctx) {
        // Called with the application itself, before its base context is attached.
        if (ctx != null) {
            context = ctx;
        }
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }
}
