package com.dianping.networklog.cache;

import android.os.SystemClock;

/**
 * The monotonic clock that stamps the log's own entries: milliseconds since boot.
 */
public final class SystemClock2 {

    private SystemClock2() {
    }

    public static long now() {
        return SystemClock.elapsedRealtime();
    }
}
