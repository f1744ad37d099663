/*
 * Defines how typefaces are cached by name, read back, and loaded on demand.
 */
package com.meituan.msi.api.font;

import android.graphics.Typeface;

public interface FontProvider {
    void cacheTypeface(String str, Typeface typeface);

    Typeface getCachedTypeface(String str);

    Typeface loadTypeface(String str);
}
