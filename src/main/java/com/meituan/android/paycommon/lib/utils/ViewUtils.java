package com.meituan.android.paycommon.lib.utils;

/**
 * View helpers of the card pages.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Called by the card pages once their views are found, before they are filled. It takes nothing
     * and its callers read nothing back; no page shows work for it to do, so it does none.
     */
    public static void prepare() {
    }
}
