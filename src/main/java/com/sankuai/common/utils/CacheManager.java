package com.sankuai.common.utils;

import android.content.SharedPreferences;

import com.sankuai.movie.PrefsHelper;

/**
 * Process-wide holder of cache bookkeeping kept in the "dataStore" preferences, such as when the
 * user last picked a city, and the cache, offline and preview flags of the test options screen.
 */
public final class CacheManager {
    private static volatile CacheManager instance;

    private final SharedPreferences prefs;

    private CacheManager() {
        this.prefs = PrefsHelper.getPreferences("dataStore");
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    public void setCitySelectTime(long time) {
        this.prefs.edit().putLong("city_select_time", time).apply();
    }

    public boolean shouldCache() {
        return this.prefs.getBoolean("should_cache", true);
    }

    public void setShouldCache(boolean shouldCache) {
        this.prefs.edit().putBoolean("should_cache", shouldCache).apply();
    }

    public boolean shouldUseOffline() {
        return this.prefs.getBoolean("use_offline", false);
    }

    public void setShouldUseOffline(boolean useOffline) {
        this.prefs.edit().putBoolean("use_offline", useOffline).apply();
    }

    public boolean shouldUsePreview() {
        return this.prefs.getBoolean("use_preview", false);
    }

    public void setShouldUsePreview(boolean usePreview) {
        this.prefs.edit().putBoolean("use_preview", usePreview).apply();
    }
}
