package com.meituan.android.common.aidata.async;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 创建AsyncHashMap, put,remove方法忽略空的key和value
 *
 */
public class AsyncHashMap<K, V> extends ConcurrentHashMap<K, V> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A null key or value is skipped and null is returned, the same as when no previous mapping
     * existed. ConcurrentHashMap itself would throw NullPointerException.
     */
    @Override
    public V put(K key, V value) {
        Object[] os = {key, value};
        ChangeQuickRedirect changeQuickRedirect = AsyncHashMap.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 3257882)) {
            return (V) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 3257882);
        }
        V previous = null;
        if (key != null && value != null) {
            previous = super.put(key, value);
        }
        return previous;
    }

    @Override
    public V remove(Object key) {
        Object[] os = {key};
        ChangeQuickRedirect changeQuickRedirect = AsyncHashMap.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 11646373)) {
            return (V) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 11646373);
        }
        V remove = null;
        // A null key returns null instead of the NullPointerException ConcurrentHashMap would
        // throw.
        if (key != null) {
            remove = super.remove(key);
        }
        return remove;
    }
}
