/*
 * Treats a null collection as empty: isEmpty returns true and size returns 0, so callers need no
 * null check.
 */
package com.drarevel.android.cinema.util;

import java.util.Collection;

/**
 * Null-safe checks on lists.
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
