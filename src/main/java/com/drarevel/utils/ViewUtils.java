package com.drarevel.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Layout helpers for views built in code.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Stretches view to the width of the screen, keeping its height.
     */
    public static void adjustLayout(View view) {
        if (view == null) {
            return;
        }
        int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = screenWidth;
        }
        view.setLayoutParams(params);
    }
}
