package com.dianping.dataservice.mapi;

/**
 * How long an API answer may be served from the cache: never, the normal time, an hour, a day,
 * for critical data, or as the service says.
 */
public enum CachePolicy {
    DISABLED,
    NORMAL,
    HOURLY,
    DAILY,
    CRITICAL,
    SERVICE
}
