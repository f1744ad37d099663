package com.sankuai.common.utils;

import android.content.SharedPreferences;

import com.sankuai.movie.PrefsHelper;

/**
 * Process-wide holder of cache bookkeeping kept in the "dataStore" preferences, such as when the
 * user last picked a city.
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
}
