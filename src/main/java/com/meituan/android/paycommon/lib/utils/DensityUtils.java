package com.meituan.android.paycommon.lib.utils;

import android.content.Context;

/**
 * Converts density-independent sizes to pixels for the pay screens.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * The size in pixels of {@code dip} density-independent pixels on this device, rounded.
     */
    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
