package com.meituan.phoenix.log;

import android.util.Log;

/**
 * Phoenix's debug log: a line under the given tag.
 */
public final class Logger2 {
    private Logger2() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
