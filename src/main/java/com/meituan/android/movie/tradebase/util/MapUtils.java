package com.meituan.android.movie.tradebase.util;

import java.util.Map;

public final class MapUtils {

    private MapUtils() {
    }

    /**
     * True for a null map as well as an empty one.
     */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
