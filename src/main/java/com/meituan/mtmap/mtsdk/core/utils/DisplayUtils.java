package com.meituan.mtmap.mtsdk.core.utils;

import android.content.res.Resources;

/**
 * The map SDK's pixel measures: a length in dp as pixels of the device's screen.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
