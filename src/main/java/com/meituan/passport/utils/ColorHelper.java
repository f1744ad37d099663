package com.meituan.passport.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Window;

/**
 * The colours the sign-in pages tint with, read from the theme: the primary colour for what
 * stands out, the control colour for icons and plain text, and the status bar's colour.
 */
public final class ColorHelper {
    private ColorHelper() {
    }

    public static int getThemeColor(Context context) {
        return Utils.getThemeColor(context);
    }

    public static int getIconColor(Context context) {
        return Utils.getAttrColor(context, androidx.appcompat.R.attr.colorControlNormal);
    }

    public static int getHighlightColor(Context context) {
        return getThemeColor(context);
    }

    public static int getNormalColor(Context context) {
        return Utils.getAttrColor(context, android.R.attr.textColorPrimary);
    }

    /** Colours the status bar: the colour given, or the theme's dark primary colour when none is. */
    public static void applyStatusBarColor(Activity activity, Integer color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        window.setStatusBarColor(color != null ? color : Utils.getAttrColor(activity, androidx.appcompat.R.attr.colorPrimaryDark));
    }
}
