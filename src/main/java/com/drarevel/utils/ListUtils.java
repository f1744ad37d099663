package com.drarevel.utils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 集合判空（null 亦视为空）与按下标安全取值
 */
public final class ListUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return CollectionUtils2.isEmpty(collection);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * 越界或列表为 null 时返回 null
     */
    public static <T> T get(List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static <T> T safeGet(List<T> list, int index) {
        return get(list, index);
    }
}
