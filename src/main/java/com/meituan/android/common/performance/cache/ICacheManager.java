package com.meituan.android.common.performance.cache;

import com.meituan.android.common.performance.statistics.Entity;

/**
 * Owns the named sample caches and reports them.
 */
public interface ICacheManager extends ILimitNotify {
    ICache<Entity> registerCache(String cacheName);

    void removeCache(String cacheName);

    ICache<Entity> getCache(String cacheName);

    void startCrashReport();

    void release();
}
