package com.meituan.msi.util;

import android.graphics.Color;

import com.meituan.msi.log.MsiLogger;

/**
 * Colour strings of MSI requests ("#RRGGBB", "#AARRGGBB").
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * The colour the string names; a string that names none is logged and gives transparent.
     */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            MsiLogger.log("parseColor fail: " + color);
            return Color.TRANSPARENT;
        }
    }
}
