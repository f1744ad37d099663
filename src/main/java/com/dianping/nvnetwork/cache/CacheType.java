package com.dianping.nvnetwork.cache;

/**
 * How a request's response may be cached.
 */
public enum CacheType {
    DISABLED,
    NORMAL,
    HOURLY,
    DAILY,
    SERVICE,
    CRITICAL
}
