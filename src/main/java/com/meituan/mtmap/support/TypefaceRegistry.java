/*
 * Exposes LocalGlyphRasterizer's typeface table through static calls that add a Typeface under a
 * string hash key or remove the entry for that key.
 */
package com.meituan.mtmap.support;

import android.graphics.Typeface;

import com.meituan.mtmap.rendersdk.LocalGlyphRasterizer;

public final class TypefaceRegistry {

    public static void putTypeface(String hash, Typeface typeface) {
        LocalGlyphRasterizer.putTypeface(hash, typeface);
    }

    public static void removeTypeface(String hash) {
        LocalGlyphRasterizer.removeTypeface(hash);
    }
}
