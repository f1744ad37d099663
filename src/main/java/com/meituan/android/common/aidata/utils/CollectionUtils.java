/*
 * Null-tolerant collection checks: isEmpty treats a null collection like one with no elements.
 */
package com.meituan.android.common.aidata.utils;

import java.util.Collection;

/**
 * Collection checks of the data engine.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
