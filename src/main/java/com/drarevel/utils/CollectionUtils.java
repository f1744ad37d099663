package com.drarevel.utils;

import java.util.Collection;
import java.util.Map;

/**
 * 集合判空，null 亦视为空
 */
public final class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return CollectionUtils2.isEmpty(collection);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
