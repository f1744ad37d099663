package com.meituan.android.privacy.locate;

import android.content.Context;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.cache.LocationCacheProxy;
import com.meituan.android.privacy.locate.lookup.LocationFetcher;

/**
 * The plain fetcher: answers the location stored last, and says whether it is older than asked.
 */
public final class DefaultLocationFetcher implements LocationFetcher {
    private static final DefaultLocationFetcher INSTANCE = new DefaultLocationFetcher();

    private DefaultLocationFetcher() {
    }

    public static DefaultLocationFetcher getInstance() {
        return INSTANCE;
    }

    @Override
    public void getLocation(String userScenario, Context context, boolean forceRefresh, long maxAgeInMs, LocationCallback callback) {
        MtLocation location = LocationCacheProxy.getInstance().getLatestCache(context);
        boolean expired = location == null || forceRefresh || System.currentTimeMillis() - location.getTime() > maxAgeInMs;
        callback.onResult(location, expired);
    }

    @Override
    public void recordLocation(Context context, MtLocation location) {
    }

    /**
     * Hears the location found and whether it is older than the age asked for.
     */
    public interface LocationCallback {
        void onResult(MtLocation location, boolean expired);
    }
}
