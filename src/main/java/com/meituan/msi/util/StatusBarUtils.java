/*
 * Toggles the light-status-bar flag on an activity's decor view while keeping the window's other
 * system UI flags, and reports the outcome as a success flag with an error text instead of
 * throwing.
 */
package com.meituan.msi.util;

import android.app.Activity;
import android.os.Build;
import android.util.Pair;
import android.view.View;

/**
 * Status bar styling for MSI pages.
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /**
     * Light style = dark icons on a light status bar. Answers (success, error text).
     */
    public static Pair<Boolean, String> setStatusBarStyleLight(Activity activity, boolean light) {
        if (activity == null || activity.getWindow() == null) {
            return new Pair<>(false, "activity is null");
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new Pair<>(false, "not supported below Android M");
        }
        try {
            View decorView = activity.getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (light) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // Clearing only this bit with a mask leaves the other visibility flags as they
                // were, so passing false flips just the icon colour.
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
            return new Pair<>(true, null);
        } catch (Exception e) {
            return new Pair<>(false, e.getMessage());
        }
    }
}
