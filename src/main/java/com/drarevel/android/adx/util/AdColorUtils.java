package com.drarevel.android.adx.util;

import android.graphics.Color;

/**
 * Blends two header colours for a position between two pages.
 */
public final class AdColorUtils {
    private static final AdColorUtils INSTANCE = new AdColorUtils();

    private AdColorUtils() {
    }

    public static AdColorUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The colour a fraction of the way from one colour string ("#RRGGBB" or "#AARRGGBB") to the
     * other, each channel blended on its own: 0 gives from, 1 gives to.
     */
    public int calculate(float fraction, String from, String to) {
        int start = Color.parseColor(from);
        int end = Color.parseColor(to);
        return Color.argb(
                blend(Color.alpha(start), Color.alpha(end), fraction),
                blend(Color.red(start), Color.red(end), fraction),
                blend(Color.green(start), Color.green(end), fraction),
                blend(Color.blue(start), Color.blue(end), fraction));
    }

    private static int blend(int start, int end, float fraction) {
        return Math.round(start + (end - start) * fraction);
    }
}
