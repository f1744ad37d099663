/*
 * Turns colour strings into colour ints, giving transparent or black in place of a string that
 * doesn't parse. Validity is whatever Color.parseColor accepts.
 */
package com.drarevel.android.common.view.shadow;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * 阴影颜色：由 #RRGGBB 形式的字符串得到颜色值，无效的字符串得到透明色
 */
public class ShadowColorUtils {

    public static boolean isValidColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        try {
            Color.parseColor(color);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static int toColor(String color) {
        return isValidColor(color) ? Color.parseColor(color) : Color.TRANSPARENT;
    }

    /**
     * alpha 为两位十六进制透明度，替换颜色原有的透明度；颜色无效时用黑色
     */
    public static int toColorWithAlpha(String alpha, String color) {
        // Example: alpha "80" with color "#FF0000" gives rgb 0xFF0000 and a 0x80, so the result is
        // 0x80FF0000; an alpha such as "zz" falls back to fully opaque 0xFF.
        int rgb = (isValidColor(color) ? Color.parseColor(color) : Color.BLACK) & 0x00FFFFFF;
        int a;
        try {
            a = Integer.parseInt(alpha, 16) & 0xFF;
        } catch (NumberFormatException e) {
            a = 0xFF;
        }
        return (a << 24) | rgb;
    }
}
