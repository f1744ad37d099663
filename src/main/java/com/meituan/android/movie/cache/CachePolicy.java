package com.meituan.android.movie.cache;

/**
 * How a cached service call chooses between its stored answer and the network.
 */
public enum CachePolicy {
    UNSPECIFIED,
    PREFER_CACHE,
    PREFER_NETWORK,
    IGNORE_CACHE,
    STORE_ONLY
}
