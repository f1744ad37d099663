package com.sankuai.meituan.android.knb;

import android.util.Log;

/**
 * The web container's log.
 */
public final class KnbLog {
    private KnbLog() {
    }

    /** Records that a step of the container failed, with the stack of its caller. */
    public static void logError() {
        Log.e("KNB", "error", new Throwable());
    }
}
