package com.meituan.android.common.performance.cache;

import java.util.Collection;

/**
 * A cache of samples with the keys under which its data is stored and reported.
 */
public interface ICache<E> {
    boolean addData(E value);

    /** Moves every cached value into the list. */
    void getAllData(Collection<? super E> list);

    int size();

    void removeData();

    void setJsonKey(String jsonKey);

    String getJsonKey();

    void setUrlKey(String urlKey);

    String getUrlKey();

    void setLocalKey(String localKey);

    String getLocalKey();

    void setLocalCacheCount(int count);

    int getLocalCacheCount();

    boolean isLogCache();

    boolean isCrashCache();

    boolean isAnrCache();
}
