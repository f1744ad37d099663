/*
 * Keyed store of map elements held in a ConcurrentHashMap, where every method ignores a null or
 * empty key and get then returns null. The first element added for a key is kept, and later adds
 * for that key are ignored.
 */
package com.sankuai.meituan.mapsdk.mt.overlay;

import android.text.TextUtils;

import com.sankuai.meituan.mapsdk.maps.interfaces.IMapElement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MapElementRegistry {

    public Map<String, IMapElement> elements;

    public MapElementRegistry() {
        elements = new ConcurrentHashMap<>();
    }

    /**
     * Synchronized so the containsKey check and the put act as one step between concurrent adds; a
     * duplicate key leaves the existing element, and a null element makes ConcurrentHashMap throw
     * NullPointerException.
     */
    public final synchronized void add(String key, IMapElement element) {
        if (!TextUtils.isEmpty(key) && !elements.containsKey(key)) {
            elements.put(key, element);
        }
    }

    public final IMapElement get(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        return elements.get(key);
    }

    public final void remove(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        elements.remove(key);
    }

    public final void clear() {
        elements.clear();
    }
}
