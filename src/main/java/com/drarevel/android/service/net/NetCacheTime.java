/*
 * Holds cache lifetimes as strings of seconds, the form CachedNetFactory.setExpire parses into a
 * timeout; for example HALF_HOUR, "1800", becomes 1800 seconds. A string that fails to parse falls
 * back to 300 seconds there, the same value as FIVE_MINUTES and DEFAULT.
 */
package com.drarevel.android.service.net;

import com.meituan.robust.ChangeQuickRedirect;

public final class NetCacheTime {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 1 day
     */
    public static final String DAY = "86400";

    /**
     * 6 hours
     */
    public static final String SIX_HOURS = "21600";

    /**
     * 3 hours
     */
    public static final String THREE_HOURS = "10800";

    /**
     * 1 hour
     */
    public static final String ONE_HOUR = "3600";

    /**
     * 30 minutes
     */
    public static final String HALF_HOUR = "1800";

    /**
     * 5 minutes
     */
    public static final String FIVE_MINUTES = "300";

    /**
     * 10 minutes
     */
    public static final String TEN_MINUTES = "600";

    /**
     * 15 minutes
     */
    public static final String FIFTEEN_MINUTES = "900";

    /**
     * Parses to a timeout of 0 seconds.
     */
    public static final String ZERO = "0";

    /**
     * The cache layer's own default, 5 minutes.
     */
    public static final String DEFAULT = FIVE_MINUTES;

    /**
     * Signed-in user's profile: 30 minutes.
     */
    public static final String USER_INFO = HALF_HOUR;

}
