// Stand-in for the maker's util SDK (com.dianping.util): its debug log, written to logcat under the caller's tag.
package com.dianping.util;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
