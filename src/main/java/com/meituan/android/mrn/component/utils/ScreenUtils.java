package com.meituan.android.mrn.component.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes of the MRN components, in pixels: the screen's height and width, and a length in dp
 * as pixels.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(dp * metrics.density);
    }
}
