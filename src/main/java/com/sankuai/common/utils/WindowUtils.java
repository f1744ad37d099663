package com.sankuai.common.utils;

import android.app.Activity;
import android.view.WindowManager;

import com.drarevel.utils.StatusBarUtils;

/**
 * Sets a page's window up: the keyboard resizes the page (so a reply bar stays above it), and
 * the status bar takes the given colour where one is given.
 */
public final class WindowUtils {
    private WindowUtils() {
    }

    public static void setup(Activity activity, Integer statusBarColor) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (statusBarColor != null) {
            StatusBarUtils.setStatusBarColor(activity, statusBarColor);
        }
    }
}
