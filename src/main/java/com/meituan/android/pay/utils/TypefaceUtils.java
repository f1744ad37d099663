package com.meituan.android.pay.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typeface of the pay pages' amounts. The app ships no font of its own for them, so it is the
 * system's bold sans serif.
 */
public final class TypefaceUtils {
    private TypefaceUtils() {
    }

    public static Typeface getTypeface(Context context) {
        return Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
    }
}
