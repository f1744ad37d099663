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

    /** Files of a day older than this (ms) are deleted at rollover; no age limit unless set, the cache size limit trimming instead. */
    public static long getRetentionTime() {
        return Long.MAX_VALUE;
    }

    /** The warn file's days are kept this long (ms); no age limit unless set. */
    public static long getHoldDuration() {
        return Long.MAX_VALUE;
    }

    /** Whether the old cache folders are cleaned at start; off unless set. */
    public static boolean shouldCleanCache() {
        return false;
    }

    /** Writing goes on while the disk has more free bytes than this; none unless set. */
    public static long getMinFreeSpace() {
        return 0L;
    }

    /** Whether each channel keeps a file of its own; off unless set, channels writing to the common file. */
    public static boolean isChannelSeparated() {
        return false;
    }

    /** Whether the channels' sizes add to the common file's budget; off unless set. */
    public static boolean isChannelSizeIncluded() {
        return false;
    }

    /** The common file's budget (bytes): the whole cache unless set. */
    public static long getCommonMaxSize() {
        return maxCacheSize;
    }

    /** The common file's reserved bytes; none unless set. */
    public static long getCommonReservedSize() {
        return 0L;
    }

    public static boolean isCommonReserveEnabled() {
        return false;
    }

    /** A non-main process's file budget (bytes): the whole cache unless set. */
    public static int getProcessMaxSize(String processName) {
        return (int) maxCacheSize;
    }

    /** A non-main process's reserved bytes; none unless set. */
    public static long getProcessReservedSize(String processName) {
        return 0L;
    }

    public static boolean isProcessReserveEnabled(String processName) {
        return false;
    }

    public static String getProcessName() {
        return ContextChecker.getProcessName(Logan.getContext());
    }
}
