package com.sankuai.common.config;

/**
 * Screen-wide flags shared between pages: whether the order list must be reloaded.
 */
public final class ScreenUtils {
    public static boolean orderListDirty;

    private ScreenUtils() {
    }
}
