package com.sankuai.common.utils;

/**
 * One process-wide cached object that search result pages drop when they are done with it.
 */
public final class GlobalCache {
    public static Object cached;

    private GlobalCache() {
    }

    public static void release() {
        cached = null;
    }
}
