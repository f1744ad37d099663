/*
 * Finds a String key in a map regardless of case: findEntryIgnoreCase hands a case-insensitive
 * EqualityMatcher to findEntry, which scans the entries in iteration order and returns the first
 * match.
 */
package com.meituan.android.mrn.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class MapUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * matches receives the searched key as source and each entry's key as target.
     */
    public interface EqualityMatcher<T> {
        boolean matches(final T source, final T target);
    }

    public static <T> Map.Entry<String, T> findEntryIgnoreCase(final Map<String, T> bundle, final String key) {
        if (PatchProxy.isSupport(new Object[]{bundle, key}, null, changeQuickRedirect, 11046832)) {
            //noinspection unchecked
            return (Map.Entry<String, T>) PatchProxy.accessDispatch(new Object[]{bundle, key}, null, changeQuickRedirect, 11046832);
        } else {
            return findEntry(bundle, key, new EqualityMatcher<String>() {
                @Override
                public boolean matches(final String source, final String target) {
                    return source != null && source.equalsIgnoreCase(target);
                }
            });
        }
    }

    /**
     * Returns null for a null map or key, or when nothing matches. When several keys differ only
     * in case, the map's iteration order decides which one is returned.
     */
    private static <K, V> Map.Entry<K, V> findEntry(final Map<K, V> bundle, final K key, final EqualityMatcher<K> matcher) {
        if (PatchProxy.isSupport(new Object[]{bundle, key, matcher}, null, changeQuickRedirect, 11496043)) {
            //noinspection unchecked
            return (Map.Entry<K, V>) PatchProxy.accessDispatch(new Object[]{bundle, key, matcher}, null, changeQuickRedirect, 11496043);
        } else {
            if (bundle == null || key == null) {
                return null;
            }
            for (final Map.Entry<K, V> entry : bundle.entrySet()) {
                if (entry != null && matcher.matches(key, entry.getKey())) {
                    return entry;
                }
            }
            return null;
        }
    }
}
