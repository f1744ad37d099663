package com.sankuai.meituan.mapfoundation.display;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Facts about the device's screen that the map SDKs size their rendering by.
 */
public final class ScreenInfo {

    private ScreenInfo() {
    }

    /**
     * The screen's density in dots per inch (DisplayMetrics.densityDpi); the default density
     * (160) without a context.
     */
    public static int getScreenMetric(Context context) {
        if (context == null) {
            return DisplayMetrics.DENSITY_DEFAULT;
        }
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
