/*
 * Each constant aliases a NetCacheTime value as a string, for use as INetService's expire
 * argument.
 */
package com.drarevel.android.service.net;

/**
 * 缓存时长（秒）
 */
public final class CacheTime {
    public static final String NO_CACHE = NetCacheTime.ZERO;
    public static final String MIN_5 = NetCacheTime.FIVE_MINUTES;
    public static final String MIN_30 = NetCacheTime.HALF_HOUR;
    public static final String HOUR_3 = NetCacheTime.THREE_HOURS;
}
