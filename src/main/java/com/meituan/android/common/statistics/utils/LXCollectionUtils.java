/*
 * Static helpers for string-keyed maps: they add a value only when it is non-empty, turn any map
 * into a HashMap (reusing it when it already is one), copy maps with nested HashMaps copied
 * recursively, and size a HashMap for an expected count. Every method first asks PatchProxy
 * whether the static changeQuickRedirect handles that method's numeric id, and if so returns the
 * dispatched result instead of running its body. convertToHashMapAndPut builds on
 * convertToHashMap, and cloneMap calls itself for nested values.
 */
package com.meituan.android.common.statistics.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class LXCollectionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void putToMapIfNotEmpty(Map<String, ? super String> map, String key, String value) {
        Object[] args = {map, key, value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 373149)) {
            PatchProxy.accessDispatch(args, null, redirect, 373149);
        } else if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    public static HashMap<String, Object> convertToHashMap(Map<String, Object> map) {
        Object[] args = {map};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 8552810)) {
            return (HashMap) PatchProxy.accessDispatch(args, null, redirect, 8552810);
        }
        if (map == null) {
            return new HashMap<>();
        }
        if (map instanceof HashMap) {
            // The same instance is returned, so later puts by the caller also change the argument
            // map.
            return (HashMap) map;
        }
        // Other Map types, such as a TreeMap, are copied shallowly into a new HashMap.
        return new HashMap<>(map);
    }

    public static HashMap<String, Object> convertToHashMapAndPut(Map<String, Object> map, String key, Object value) {
        Object[] args = {map, key, value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 4916704)) {
            return (HashMap) PatchProxy.accessDispatch(args, null, redirect, 4916704);
        }
        // When map is already a HashMap, the put below writes into the caller's map; a null map
        // yields a fresh one.
        HashMap<String, Object> result = convertToHashMap(map);
        result.put(key, value);
        return result;
    }

    public static Map<String, Object> cloneMap(Map<String, Object> map) {
        Object[] args = {map};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 1028253)) {
            return (Map) PatchProxy.accessDispatch(args, null, redirect, 1028253);
        } else if (map == null) {
            return null;
        } else {
            HashMap copy = new HashMap();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // Null entries are skipped.
                if (entry != null) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    // nested HashMaps are copied deeply
                    if (value instanceof HashMap) {
                        // Only HashMap values recurse; other maps and collections stay shared with
                        // the source.
                        value = cloneMap((HashMap) value);
                    }
                    copy.put(key, value);
                }
            }
            return copy;
        }
    }

    public static int getHashMapInitialCapacity(int expectedSize) {
        Object[] args = {expectedSize};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 5175677)) {
            return ((Integer) PatchProxy.accessDispatch(args, null, redirect, 5175677)).intValue();
        }
        // capacity that holds expectedSize entries at the default load factor without resizing
        return (int) ((((float) expectedSize) / 0.75f) + 1.0f);
    }
}
