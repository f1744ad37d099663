// Stand-in for the maker's push SDK (com.sankuai.mtmp), written from the push service's calls: no push connection is made.
package com.sankuai.mtmp.util;

import android.content.Context;
import android.util.Log;

public final class PushLogger {
    private static final PushLogger INSTANCE = new PushLogger();

    private PushLogger() {
    }

    public static PushLogger getInstance(Context context) {
        return INSTANCE;
    }

    public void log(String tag, String message) {
        Log.d(tag, message);
    }
}
