package com.dianping.networklog;

import com.dianping.networklog.cache.ContextChecker;

/**
 * The log's file settings that the cache trimming reads: how many bytes the cached log files may
 * take, and the name of the process that writes them; and the least time between two uploads of
 * one kind.
 */
public final class AppUtils2 {
    /** Cached log files beyond this size (bytes) are trimmed, oldest day first. */
    private static volatile long maxCacheSize = 100L * 1024 * 1024;
    /** After an upload of a kind, no other upload of that kind starts within this time (ms); none unless set. */
    public static volatile long noUploadTime = 0L;

    private AppUtils2() {
    }

    public static long getMaxCacheSize() {
        return maxCacheSize;
    }

    public static String getProcessName() {
        return ContextChecker.getProcessName(Logan.getContext());
    }
}
