package com.sankuai.movie.main.module;

import java.util.List;

/**
 * The main page's last loaded rows, kept so that a rebuilt page shows them without loading again.
 */
public final class MainBlockCache {
    private static List<?> items;

    private MainBlockCache() {
    }

    public static List<?> get() {
        return items;
    }

    public static void put(List<?> list) {
        items = list;
    }

    public static void clear() {
        items = null;
    }
}
