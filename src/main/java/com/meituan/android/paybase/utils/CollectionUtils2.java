package com.meituan.android.paybase.utils;

import java.util.Collection;

/**
 * Null-safe collection checks of the pay pages.
 */
public final class CollectionUtils2 {

    private CollectionUtils2() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Drops the null elements, in place; a null collection is left alone. */
    public static void removeNulls(Collection<?> collection) {
        if (collection != null) {
            collection.removeIf(element -> element == null);
        }
    }
}
