package com.dianping.networklog;

import com.dianping.networklog.cache.ContextChecker;
import com.dianping.networklog.model.LogChannelConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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
    /** The log channels by type; none unless configured, so every type goes to the common log. */
    private static final Map<Integer, LogChannelConfig> channelConfigs = new ConcurrentHashMap<>();

    private AppUtils2() {
    }

    public static long getMaxCacheSize() {
        return maxCacheSize;
    }

    /** Whether any log channel is configured. */
    public static boolean isChannelEnabled() {
        return !channelConfigs.isEmpty();
    }

    public static Map<Integer, LogChannelConfig> getChannelConfigs() {
        return channelConfigs;
    }

    /** Whether the log type has a channel (a writer) of its own. */
    public static boolean isChannelType(int type) {
        return channelConfigs.containsKey(type);
    }

    public static String getProcessName() {
        return ContextChecker.getProcessName(Logan.getContext());
    }
}
