package com.drarevel.android.common.util.dimen;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts dp to pixels with the display density of one context; one instance is shared per
 * process.
 */
public final class DimenUtils {
    private static volatile DimenUtils instance;

    private final DisplayMetrics metrics;

    private DimenUtils(Context context) {
        this.metrics = context.getResources().getDisplayMetrics();
    }

    public static DimenUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (DimenUtils.class) {
                if (instance == null) {
                    instance = new DimenUtils(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public int dpToPx(float dp) {
        return Math.round(dp * metrics.density);
    }
}
