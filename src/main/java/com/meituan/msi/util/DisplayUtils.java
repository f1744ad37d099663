/*
 * Converts dp to pixels with the system display density, rounding to the nearest pixel, and reads
 * the screen width from a context's resources or, without a context, the system's.
 */
package com.meituan.msi.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to px with the device's density, and the screen's width.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static float dp2pxFloat(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds non-negative values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp2pxFloat(dp) + 0.5f);
    }

    public static int dpToPx(int dp) {
        return dp2px(dp);
    }

    public static int getScreenWidth(Context context) {
        Resources resources = context == null ? Resources.getSystem() : context.getResources();
        return resources.getDisplayMetrics().widthPixels;
    }
}
