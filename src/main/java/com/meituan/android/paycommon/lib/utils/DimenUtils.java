package com.meituan.android.paycommon.lib.utils;

import android.content.Context;

/**
 * Dimension conversions of the pay pages.
 */
public final class DimenUtils {
    private DimenUtils() {
    }

    /**
     * The given density-independent pixels in pixels of the context's screen, rounded.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
