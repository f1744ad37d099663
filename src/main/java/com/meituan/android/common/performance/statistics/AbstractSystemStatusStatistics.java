package com.meituan.android.common.performance.statistics;

import com.meituan.android.common.performance.cache.CacheManagerFactory;
import com.meituan.android.common.performance.cache.ICache;

/**
 * A system status sampler (CPU, memory): init() registers its cache with the cache manager under
 * its key, the sampler's class name, which SystemStatusManager also looks it up by; release()
 * takes the cache off the manager.
 */
public abstract class AbstractSystemStatusStatistics {

    protected ICache<Entity> mCache;

    public void init() {
        mCache = CacheManagerFactory.getInstance().registerCache(getKey());
    }

    public String getKey() {
        return getClass().getName();
    }

    public abstract boolean isRunning();

    public abstract boolean start();

    public abstract boolean stop();

    public void release() {
        CacheManagerFactory.getInstance().removeCache(getKey());
    }
}
