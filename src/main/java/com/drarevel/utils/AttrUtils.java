/*
 * Both methods pass their arguments unchanged to ThemeUtils.resolveThemeString, so they return
 * equal results for equal input.
 */
package com.drarevel.utils;

import android.content.Context;

/**
 * 读取主题属性中的字符串，取不到时用默认值
 */
public final class AttrUtils {

    public static String getString(Context context, int attr, String defaultValue) {
        return ThemeUtils.resolveThemeString(context, attr, defaultValue);
    }

    public static String getAttrString(Context context, int attr, String defaultValue) {
        return ThemeUtils.resolveThemeString(context, attr, defaultValue);
    }
}
