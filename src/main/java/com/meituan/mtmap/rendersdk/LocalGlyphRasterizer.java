package com.meituan.mtmap.rendersdk;

import android.graphics.Typeface;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The typefaces that the map renderer draws label glyphs with on this device, keyed by the hash
 * that a label names its font by. A label's font is registered while the label exists and removed
 * with it.
 */
public final class LocalGlyphRasterizer {

    private static final Map<String, Typeface> TYPEFACES = new ConcurrentHashMap<>();

    private LocalGlyphRasterizer() {
    }

    public static void putTypeface(String hash, Typeface typeface) {
        if (hash == null || typeface == null) {
            return;
        }
        TYPEFACES.put(hash, typeface);
    }

    public static void removeTypeface(String hash) {
        if (hash == null) {
            return;
        }
        TYPEFACES.remove(hash);
    }
}
