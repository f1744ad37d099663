package com.sankuai.common.utils;

/**
 * Holds one result that a screen left behind for the next one, such as a wish action waiting for
 * its list to reload. It is shared by every screen, so clearing it drops the result for all.
 */
public final class ActivityResultHolder {
    public static Object result;

    private ActivityResultHolder() {
    }

    public static void clear() {
        result = null;
    }
}
