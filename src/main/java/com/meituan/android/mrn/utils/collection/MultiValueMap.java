package com.meituan.android.mrn.utils.collection;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;

/**
 * A map from a key to a collection of values; the factory supplies the map and the collections.
 * A concurrent factory's map and collections are used without locking, otherwise puts are
 * synchronized on this map.
 */
public class MultiValueMap<K, V> {
    private final Factory<K, V> factory;
    private final Map<K, Collection<V>> map;

    public MultiValueMap(Factory<K, V> factory) {
        this.factory = factory;
        this.map = factory.createMap();
    }

    public void put(K key, V value) {
        if (factory.isConcurrent() && map instanceof ConcurrentMap) {
            Collection<V> values = map.get(key);
            if (values == null) {
                Collection<V> created = factory.createCollection();
                values = ((ConcurrentMap<K, Collection<V>>) map).putIfAbsent(key, created);
                if (values == null) {
                    values = created;
                }
            }
            values.add(value);
            return;
        }
        synchronized (this) {
            Collection<V> values = map.get(key);
            if (values == null) {
                values = factory.createCollection();
                map.put(key, values);
            }
            values.add(value);
        }
    }

    // The values under key, or null when there are none
    public Collection<V> get(K key) {
        return map.get(key);
    }

    public interface Factory<K, V> {
        Map<K, Collection<V>> createMap();

        Collection<V> createCollection();

        boolean isConcurrent();
    }
}
