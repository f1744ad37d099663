package com.meituan.android.privacy.interfaces.config;

/**
 * A lost name: the privacy policy of one token's location permission: whether it may locate in the
 * background, how long (ms) a cached location serves it, whether it gets cached locations only, and
 * whether its first request passes before the user was asked.
 */
public class EmptyHonorOnErrorFunc {
    private final boolean backgroundEnabled;
    private final long cacheTime;
    private final boolean onlyCache;
    private final boolean firstPassEnabled;

    public EmptyHonorOnErrorFunc(boolean backgroundEnabled, long cacheTime, boolean onlyCache, boolean firstPassEnabled) {
        this.backgroundEnabled = backgroundEnabled;
        this.cacheTime = cacheTime;
        this.onlyCache = onlyCache;
        this.firstPassEnabled = firstPassEnabled;
    }

    public boolean isBackgroundEnabled() {
        return backgroundEnabled;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public boolean isOnlyCache() {
        return onlyCache;
    }

    public boolean isFirstPassEnabled() {
        return firstPassEnabled;
    }
}
