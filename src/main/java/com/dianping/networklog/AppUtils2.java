package com.dianping.networklog;

import com.dianping.networklog.cache.ContextChecker;

/**
 * The log's file settings that the cache trimming reads: how many bytes the cached log files may
 * take, and the name of the process that writes them.
 */
public final class AppUtils2 {
    /** Cached log files beyond this size (bytes) are trimmed, oldest day first. */
    private static volatile long maxCacheSize = 100L * 1024 * 1024;

    private AppUtils2() {
    }

    public static long getMaxCacheSize() {
        return maxCacheSize;
    }

    public static String getProcessName() {
        return ContextChecker.getProcessName(Logan.getContext());
    }
}
