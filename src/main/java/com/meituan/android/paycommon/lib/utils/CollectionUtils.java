package com.meituan.android.paycommon.lib.utils;

import java.util.Collection;
import java.util.Iterator;

/**
 * List helpers of the pay beans. Gson may leave null elements in a list read from JSON ("[null, {...}]");
 * the beans' getters strip them before handing the list out.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Removes the null elements of the collection in place. A null collection is left alone.
     */
    public static void removeNullElements(Collection<?> collection) {
        if (collection == null) {
            return;
        }
        Iterator<?> it = collection.iterator();
        while (it.hasNext()) {
            if (it.next() == null) {
                it.remove();
            }
        }
    }
}
