package com.sankuai.common.config;

/**
 * Screen-wide flags shared between pages: whether the order list must be reloaded, and whether an
 * order page has just opened the order list.
 */
public final class ScreenUtils {
    public static boolean orderListDirty;
    public static boolean jumpedFromOrder;

    private ScreenUtils() {
    }
}
