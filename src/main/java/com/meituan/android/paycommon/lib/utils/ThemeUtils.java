package com.meituan.android.paycommon.lib.utils;

import android.app.Activity;
import android.widget.Button;

import com.meituan.android.paycommon.lib.config.ThemeConfig;

/**
 * The host app's theme on the pay pages' views: its resource for a key, -1 where it sets none.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    public static int getResourceId(ThemeConfig.ResourceKey key) {
        Integer resId = ThemeConfig.getResource(key);
        return resId == null ? -1 : resId;
    }

    /**
     * Gives the button the host's button background, where the host sets one.
     */
    public static void applyButtonTheme(Activity activity, Button button) {
        int resId = getResourceId(ThemeConfig.ResourceKey.PAYBASE__BTN_BG);
        if (resId >= 0) {
            button.setBackgroundResource(resId);
        }
    }
}
