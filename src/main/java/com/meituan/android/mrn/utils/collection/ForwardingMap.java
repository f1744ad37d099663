/*
 * Implements Map by passing every call straight to the wrapped map, with no checks or added
 * behavior. The views from keySet, values and entrySet come from the wrapped map, so changes made
 * through them reach it. A subclass can override one method to change one operation while the rest
 * still forward.
 */
package com.meituan.android.mrn.utils.collection;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ForwardingMap<K, V> implements Map<K, V> {
    /**
     * Public and reassignable, so swapping it redirects all later calls. It is never checked for
     * null, so a null delegate makes every method throw NullPointerException.
     */
    public Map<K, V> delegate;

    public ForwardingMap(Map<K, V> delegate) {
        this.delegate = delegate;
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return delegate.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return delegate.containsValue(value);
    }

    @Override
    public V get(Object key) {
        return delegate.get(key);
    }

    @Override
    public V put(K key, V value) {
        return delegate.put(key, value);
    }

    @Override
    public V remove(Object key) {
        return delegate.remove(key);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        delegate.putAll(map);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public Set<K> keySet() {
        return delegate.keySet();
    }

    @Override
    public Collection<V> values() {
        return delegate.values();
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return delegate.entrySet();
    }

}
