/*
 * Adapts a Java Map with String keys to the ReadableMap interface: each typed lookup reads rawMap
 * directly, checks the value's runtime class, and falls back to false, 0, an empty string or null
 * when the class does not match. Nested List and Map values are wrapped on each read, so nested
 * reads follow the same rules. Every method except size first asks PatchProxy whether a
 * replacement is registered for its numeric id, and if so returns that result instead of running
 * its own body.
 */
package com.meituan.msc.jse.bridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A {@link ReadableMap} implementation that reads values from a {@link Map}.
 */
public class GenericReadableMap<T extends Map<String, ?>> implements ReadableMap {

    /**
     * Shared by all instances and passed to every PatchProxy check as the handle used to look up
     * replacements.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read on every call rather than copied, so later changes to the map show through. hasKey,
     * getEntryIterator, keySetIterator and toHashMap accept null here, while the other lookups
     * call get on it directly.
     */
    public T rawMap;

    public GenericReadableMap(T rawMap) {
        // When a replacement handles construction, the early return skips the assignment and
        // leaves rawMap null.
        if (PatchProxy.isSupport(new Object[]{rawMap}, this, changeQuickRedirect, 4926590)) {
            PatchProxy.accessDispatch(new Object[]{rawMap}, this, changeQuickRedirect, 4926590);
            return;
        }
        this.rawMap = rawMap;
    }

    @Override
    public boolean hasKey(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, 4675176)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, 4675176);
        }
        // Presence is decided by key, so a key mapped to null still counts as present, while
        // isNull is true both for that key and for an absent one.
        return rawMap != null && rawMap.containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, 4280734)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, 4280734);
        }
        return rawMap.get(name) == null;
    }

    @Override
    public boolean getBoolean(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, 5647596)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, 5647596);
        }
        Object value = rawMap.get(name);
        if (value instanceof Boolean) {
            return (Boolean) value;
        } else {
            // Any non-Boolean value, such as the string "true" or the number 1, reads as false, as
            // does a missing key.
            return false;
        }
    }

    @Override
    public double getDouble(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, 15303602)) {
            return (double) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, 15303602);
        }
        Object value = rawMap.get(name);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        } else {
            return 0.0;
        }
    }

    @Override
    public int getInt(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, 7586021)) {
            return (int) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, 7586021);
        }
        Object value = rawMap.get(name);
        if (value instanceof Number) {
            // intValue truncates toward zero, so a stored 3.9 gives 3 and -3.9 gives -3; getDouble
            // keeps the fraction, and both accept any Number subclass.
            return ((Number) value).intValue();
        } else {
            return 0;
        }
    }

    @Override
    public String getString(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, 7690704)) {
            return (String) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, 7690704);
        }
        Object value = rawMap.get(name);
        if (value instanceof String) {
            return (String) value;
        } else {
            // Numbers and booleans are not converted to text, so a stored integer 5 reads as an
            // empty string.
            return "";
        }
    }

    @Override
    public ReadableArray getArray(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, 6533033)) {
            return (ReadableArray) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, 6533033);
        }
        Object value = rawMap.get(name);
        // Only java.util.List values are wrapped, in a new wrapper on each call; a ReadableArray
        // that is not also a List yields null, although getType reports Array for it.
        if (value instanceof List) {
            return new GenericReadableArray((List<?>) value);
        } else {
            return null;
        }
    }

    @Override
    public ReadableMap getMap(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, 6520436)) {
            return (ReadableMap) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, 6520436);
        }
        Object value = rawMap.get(name);
        if (value instanceof Map) {
            // Built with a raw type, so the nested map's keys are not checked to be Strings; the
            // new wrapper shares the nested map rather than copying it.
            return new GenericReadableMap((Map<?, ?>) value);
        } else {
            return null;
        }
    }

    @Override
    public Dynamic getDynamic(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, 11473080)) {
            return (Dynamic) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, 11473080);
        }
        Object value = rawMap.get(name);
        // Only values already stored as Dynamic are returned; plain values are not wrapped, so a
        // stored Integer gives null.
        if (value instanceof Dynamic) {
            return (Dynamic) value;
        } else {
            return null;
        }
    }

    @Override
    public ReadableType getType(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, 3382529)) {
            return (ReadableType) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, 3382529);
        }
        // Only Double, Float and Integer count as Number, and only ReadableArray or List, or
        // ReadableMap or Map, instances count as Array or Map.
        Object rawValue = rawMap.get(name);
        if (rawValue == null) {
            return ReadableType.Null;
        }
        if (rawValue instanceof Boolean) {
            return ReadableType.Boolean;
        }
        // getInt and getDouble read any Number, so a Long value is readable as a number there,
        // even though this check lets it fall through to Null.
        if (rawValue instanceof Double || rawValue instanceof Float || rawValue instanceof Integer) {
            return ReadableType.Number;
        }
        if (rawValue instanceof String) {
            return ReadableType.String;
        }
        if (rawValue instanceof ReadableArray || rawValue instanceof List) {
            return ReadableType.Array;
        }
        if (rawValue instanceof ReadableMap || rawValue instanceof Map) {
            return ReadableType.Map;
        }

        // Any other value type is reported as Null
        return ReadableType.Null;
    }

    @Override
    public String removeString(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, 4792283)) {
            return (String) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, 4792283);
        }
        // The unpatched body always throws, so entries cannot be removed through this class.
        throw new UnsupportedOperationException("removeString is not supported");
    }

    @Override
    public Iterator<Map.Entry<String, Object>> getEntryIterator() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9804374)) {
            return (Iterator) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9804374);
        }
        if (rawMap == null) {
            return Collections.emptyIterator();
        }
        // The entry set is a live view of rawMap, and the raw cast relies on erasure rather than
        // checking value types.
        return (Iterator) rawMap.entrySet().iterator();
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13561736)) {
            return (ReadableMapKeySetIterator) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13561736);
        }
        // The key-set iterator is taken once here. With a null rawMap, hasNextKey is false and
        // nextKey returns null, while calling nextKey past the end of a real map throws
        // NoSuchElementException.
        final Iterator<String> keyIterator = rawMap != null ? rawMap.keySet().iterator() : null;
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keyIterator != null && keyIterator.hasNext();
            }

            @Override
            public String nextKey() {
                return keyIterator == null ? null : keyIterator.next();
            }
        };
    }

    @Override
    public int size() {
        // Returns 0 whatever rawMap holds, and unlike the other methods runs no PatchProxy check.
        return 0;
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14504480)) {
            return (HashMap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14504480);
        }
        if (rawMap == null) {
            return new HashMap<>();
        }
        // The copy is shallow: the top-level entries are new, but nested lists and maps are shared
        // with rawMap.
        return new HashMap<>(rawMap);
    }
}
