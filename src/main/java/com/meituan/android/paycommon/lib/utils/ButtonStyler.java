package com.meituan.android.paycommon.lib.utils;

import android.view.View;

import com.meituan.android.paycommon.lib.config.ThemeConfig;

/**
 * Styles of the pay pages from the host's theme.
 */
public final class ButtonStyler {
    private ButtonStyler() {
    }

    /**
     * The resource that the host's theme sets for the key, or -1 when it sets none.
     */
    public static int getResId(ThemeConfig.ResourceKey key) {
        Integer resId = ThemeConfig.getResource(key);
        return resId == null ? -1 : resId;
    }

    /**
     * The width and height the view takes when it may be as large as it wants.
     */
    public static int[] measureView(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }
}
