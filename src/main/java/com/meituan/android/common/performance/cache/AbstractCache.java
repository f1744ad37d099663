/*
 * Holds the naming and limit state that every cache shares, and leaves storage, adding and sizing
 * to subclasses, which compare against mLimitSize and call limitNotify when they pass it. The JSON
 * key also seeds the local key, so the two match unless setLocalKey is called.
 */
package com.meituan.android.common.performance.cache;

/**
 * The keys and the size limit of a cache; the storage is the subclass's. A cache whose JSON key is
 * "log", "crash" or "anr" is that kind of cache.
 */
public abstract class AbstractCache<E> implements ICache<E> {
    public static final int DEFAULT_LIMIT_SIZE = 100;

    protected final ILimitNotify mLimitNotify;
    protected int mLimitSize = DEFAULT_LIMIT_SIZE;
    private String mJsonKey;
    private String mUrlKey = "";
    private String mLocalKey;
    private int mLocalCacheCount;

    public AbstractCache(ILimitNotify limitNotify) {
        mLimitNotify = limitNotify;
    }

    protected void limitNotify() {
        // A cache built with a null listener still works; passing its limit is simply not
        // reported.
        if (mLimitNotify != null) {
            mLimitNotify.limitNotify();
        }
    }

    public void setLimitSize(int limitSize) {
        mLimitSize = limitSize;
    }

    @Override
    public void setJsonKey(String jsonKey) {
        mJsonKey = jsonKey;
        // The local key follows the JSON key only while it is unset: setLocalKey("a") then
        // setJsonKey("b") keeps "a", and the reverse order also ends with "a" because setLocalKey
        // overwrites.
        if (mLocalKey == null) {
            mLocalKey = jsonKey;
        }
    }

    @Override
    public String getJsonKey() {
        return mJsonKey;
    }

    @Override
    public void setUrlKey(String urlKey) {
        mUrlKey = urlKey;
    }

    @Override
    public String getUrlKey() {
        return mUrlKey;
    }

    @Override
    public void setLocalKey(String localKey) {
        mLocalKey = localKey;
    }

    @Override
    public String getLocalKey() {
        return mLocalKey;
    }

    @Override
    public void setLocalCacheCount(int count) {
        mLocalCacheCount = count;
    }

    @Override
    public int getLocalCacheCount() {
        return mLocalCacheCount;
    }

    @Override
    public boolean isLogCache() {
        // With no JSON key set, all three kind checks return false.
        return "log".equals(mJsonKey);
    }

    @Override
    public boolean isCrashCache() {
        return "crash".equals(mJsonKey);
    }

    @Override
    public boolean isAnrCache() {
        return "anr".equals(mJsonKey);
    }
}
