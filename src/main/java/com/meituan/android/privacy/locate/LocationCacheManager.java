package com.meituan.android.privacy.locate;

import com.meituan.android.common.locate.MtLocation;

/**
 * The read strategy that may stand in front of the location cache; none unless one is set.
 */
public final class LocationCacheManager {
    private static volatile LocationReadStrategy strategy;

    private LocationCacheManager() {
    }

    public static LocationReadStrategy getStrategy() {
        return strategy;
    }

    /**
     * Decides what a cached-location read returns, given the last location read.
     */
    public interface LocationReadStrategy {
        MtLocation filter(MtLocation lastLocation);
    }
}
