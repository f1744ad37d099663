package com.meituan.android.paybase.utils;

import android.content.Context;

/**
 * Converts density-independent sizes to pixels for the pay base widgets.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /** The size in pixels of dp density-independent pixels on this device, rounded. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
