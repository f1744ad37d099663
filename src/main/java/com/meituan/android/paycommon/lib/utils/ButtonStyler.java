package com.meituan.android.paycommon.lib.utils;

import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.Button;

import com.meituan.android.paycommon.lib.config.ThemeConfig;

/**
 * Styles of the pay pages from the host's theme.
 */
public final class ButtonStyler {
    private ButtonStyler() {
    }

    /**
     * The resource that the host's theme sets for the key, or -1 when it sets none.
     */
    public static int getResId(ThemeConfig.ResourceKey key) {
        Integer resId = ThemeConfig.getResource(key);
        return resId == null ? -1 : resId;
    }

    /**
     * Gives a pay page's main button the host theme's background, when the host sets one.
     */
    public static void applyStyle(Context context, Button button) {
        int background = getResId(ThemeConfig.ResourceKey.PAYBASE__BTN_BG);
        if (background != -1) {
            button.setBackgroundResource(background);
        }
    }

    /**
     * The feel of a pay button's tap: the device's key feedback.
     */
    public static void handleClick(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }

    /**
     * The width and height the view takes when it may be as large as it wants.
     */
    public static int[] measureView(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }
}
