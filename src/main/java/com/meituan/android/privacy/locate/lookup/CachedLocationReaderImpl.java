/*
 * Reads locations only from the location cache, with two overrides. When a read strategy is
 * installed, it filters the previously returned location and the cache is not consulted. Otherwise
 * the cache entry for the business id is returned, but it is discarded when the permission check
 * is enabled and does not pass. getLocationOrRefresh and getLocationTimed reload the memory cache
 * from local storage on a miss and then read once more. The timed variant also passes stage
 * timestamps to the cache proxy.
 */
package com.meituan.android.privacy.locate.lookup;

import android.content.Context;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.cache.LocationCacheProxy;
import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.privacy.locate.LocationCacheManager.LocationReadStrategy;
import com.meituan.android.privacy.locate.LocationCacheManager;

/** 定位服务缓存的读取实现 */
public class CachedLocationReaderImpl implements CachedLocationReader {
    public static volatile CachedLocationReaderImpl instance;

    /**
     * Holds the last value handed out. The strategy path filters this value instead of reading the
     * cache, so it carries state between calls.
     */
    public volatile MtLocation lastLocation;

    public static CachedLocationReaderImpl getInstance() {
        if (instance == null) {
            synchronized (CachedLocationReaderImpl.class) {
                if (instance == null) {
                    instance = new CachedLocationReaderImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public final MtLocation getCachedLocation(String businessId) {
        LocationReadStrategy cacheStrategy = LocationCacheManager.getStrategy();
        if (cacheStrategy != null) {
            lastLocation = cacheStrategy.filter(lastLocation);
            return lastLocation;
        }
        lastLocation = LocationCacheProxy.getInstance().getCache(businessId);
        // Runs only when a location was found and the config enables the second permission check.
        if (lastLocation != null && LocateConfig.getInstance().isPermissionCheck2()) {
            IPermissionGuard mtloc = Privacy.createPermissionGuard();
            if (mtloc != null) {
                int permiss = mtloc.checkPermission(null, "Locate.once", "__checkOnly");
                // Any result other than -13 discards the location and also empties the proxy's
                // memory cache.
                if (permiss != -13) {
                    LocationCacheProxy.getInstance().clearMemCache();
                    lastLocation = null;
                }
            } else {
                // Without a permission guard the location is dropped, but the memory cache is left
                // as it is.
                lastLocation = null;
            }
        }
        return lastLocation;
    }

    @Override
    public final MtLocation getLocationOrRefresh(String businessId, Context context) {
        MtLocation ml = getCachedLocation(businessId);
        if (ml != null) {
            return ml;
        }
        // The reload happens only on a miss. The second getCachedLocation call repeats the
        // strategy and permission handling on the refreshed cache.
        LocationCacheProxy.getInstance().updateMemCacheFromLocal(context);
        return getCachedLocation(businessId);
    }

    @Override
    public final MtLocation getLocationTimed(String businessId, Context context) {
        LocationReadStrategy cacheStrategy = LocationCacheManager.getStrategy();
        if (cacheStrategy != null) {
            lastLocation = cacheStrategy.filter(lastLocation);
            return lastLocation;
        }
        // 缓存
        String from = String.valueOf(System.currentTimeMillis());
        MtLocation ml = getCachedLocation(businessId);
        String fromCacheQueryRun = String.valueOf(System.currentTimeMillis());
        if (ml != null) {
            // On a memory hit the storage stage never ran, so its three timestamps are passed as
            // "-1".
            return queryLastCache(
                    businessId,
                    context,
                    ml,
                    from,
                    fromCacheQueryRun,
                    "-1",
                    "-1",
                    "-1");
        }
        // 存储
        String fromStoreQueryRun = String.valueOf(System.currentTimeMillis());
        LocationCacheProxy.getInstance().updateMemCacheFromLocal(context);
        String fromStoreQueryOut = String.valueOf(System.currentTimeMillis());
        MtLocation ml2 = getCachedLocation(businessId);
        // The result comes from the proxy's getLastCache, which receives ml2 even when ml2 is
        // null.
        return queryLastCache(
                businessId,
                context,
                ml2,
                from,
                fromCacheQueryRun,
                fromStoreQueryRun,
                fromStoreQueryOut,
                String.valueOf(System.currentTimeMillis()));
    }

    private MtLocation queryLastCache(
            String businessId,
            Context context,
            MtLocation ml,
            String from,
            String fromCacheQueryRun,
            String fromStoreQueryRun,
            String fromStoreQueryOut,
            String queryTime) {
        return LocationCacheProxy.getInstance()
                .getLastCache(
                        businessId,
                        context,
                        ml,
                        from,
                        fromCacheQueryRun,
                        fromStoreQueryRun,
                        fromStoreQueryOut,
                        queryTime);
    }
}
