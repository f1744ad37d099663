/*
 * Writes info-level Android log lines tagged with "MQuic/" before the caller's tag, e.g. "conn"
 * becomes "MQuic/conn".
 */
package com.meituan.mquic.base.util;

import android.util.Log;

/**
 * The QUIC module's log lines.
 */
public final class BaseMovieDetailFragment {
    private static final String PREFIX = "MQuic/";

    private BaseMovieDetailFragment() {
    }

    public static void log(String tag, String message) {
        Log.i(PREFIX + tag, message);
    }
}
