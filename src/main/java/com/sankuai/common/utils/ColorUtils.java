/*
 * Parses a color string into an ARGB int, and falls back to the caller's default for null, empty
 * or unparsable input.
 */
package com.sankuai.common.utils;

import android.graphics.Color;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ColorUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static int parseColorOrDefault(String color, int defaultColor) {
        Object[] objArr = {color, Integer.valueOf(defaultColor)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 300530)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 300530)).intValue();
        } else if (TextUtils.isEmpty(color)) {
            return defaultColor;
        } else {
            try {
                // Color.parseColor accepts forms such as "#RRGGBB" and throws
                // IllegalArgumentException otherwise, which the catch turns into defaultColor;
                // "#FF0000" gives 0xFFFF0000.
                return Color.parseColor(color);
            } catch (Exception e) {
                return defaultColor;
            }
        }
    }
}
