package com.sankuai.waimai.alita.core.base;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Values kept by the key each one names; a value put under a key already held replaces the old.
 */
public class KeyedCache<K, V extends KeyedCache.Keyed<K>> {

    public interface Keyed<K> {
        K getKey();
    }

    private final ConcurrentHashMap<K, V> values = new ConcurrentHashMap<>();

    public void put(V value) {
        if (value != null && value.getKey() != null) {
            values.put(value.getKey(), value);
        }
    }

    public V get(K key) {
        return key == null ? null : values.get(key);
    }
}
