/*
 * Lazily creates one shared BlockingQueueCacheManager using double-checked locking on a volatile
 * field. release shuts it down and nulls the field, so the next getInstance call builds a fresh
 * manager.
 */
package com.meituan.android.common.performance.cache;

public class CacheManagerFactory {

    private volatile static ICacheManager mInstance = null;

    public CacheManagerFactory() {
    }

    public static ICacheManager getInstance() {
        if (mInstance == null) {
            synchronized (CacheManagerFactory.class) {
                if (mInstance == null) {
                    mInstance = new BlockingQueueCacheManager();
                }
            }
        }
        return mInstance;
    }

    public static void release() {
        if (mInstance != null) {
            mInstance.release();
        }
        mInstance = null;
    }

}
