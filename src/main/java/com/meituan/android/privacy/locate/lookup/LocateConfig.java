/*
 * Chooses, once per process, which location fetcher and cache reader the lookup code uses. The
 * choice rests on flags read from the location cache proxy when the single instance is first
 * built.
 */
package com.meituan.android.privacy.locate.lookup;

import android.content.Context;

import com.meituan.android.common.locate.cache.LocationCacheProxy;
import com.meituan.android.privacy.locate.DefaultLocationFetcher;
import com.meituan.android.privacy.locate.LocateLogger;
import com.sankuai.common.utils.ProcessUtils;

/**
 * 定位配置
 */
public class LocateConfig {
    public static volatile LocateConfig instance;
    public boolean permissionCheck;
    public LocationFetcher locationFetcher;
    public CachedLocationReader cachedReader;

    public LocateConfig() {
        permissionCheck = true;
        boolean isHornEnabled = LocationCacheProxy.getInstance().isHornEnabled();
        // The initial true is overwritten here, so the check follows the proxy's setting. Both
        // flags are captured once, and later changes are not seen.
        permissionCheck = LocationCacheProxy.getInstance().isPermissionCheck();
        if (isHornEnabled) {
            locationFetcher = CacheLocationFetcher.getInstance();
        } else {
            locationFetcher = DefaultLocationFetcher.getInstance();
        }
        if (isHornEnabled) {
            cachedReader = CachedLocationReaderImpl.getInstance();
        } else {
            // With isHornEnabled false there is no reader, so getReader returns null and callers
            // must handle that.
            cachedReader = null;
        }
        LocateLogger.log("isHornEnabled:" + isHornEnabled + ", permissionCheck:" + permissionCheck + " processName:" + ProcessUtils.getCurrentProcessName());
    }

    /**
     * Sets up the cache proxy that the constructor queries for its flags.
     */
    public static void init(Context context) {
        // 初始化缓存模块
        LocationCacheProxy.init(context);
    }

    public static LocateConfig getInstance() {
        if (instance == null) {
            synchronized (LocateConfig.class) {
                if (instance == null) {
                    instance = new LocateConfig();
                }
            }
        }
        return instance;
    }

    public final boolean isPermissionCheck2() {
        return permissionCheck;
    }

    public final LocationFetcher getFetcher() {
        return locationFetcher;
    }

    public final CachedLocationReader getReader() {
        return cachedReader;
    }
}
