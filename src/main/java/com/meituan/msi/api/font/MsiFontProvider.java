/*
 * Keeps named typefaces in a concurrent map so fonts can be registered once and shared.
 * cacheTypeface and getCachedTypeface write and read the map directly, while loadTypeface goes
 * through resolveTypeface, which fills a miss by calling createTypeface and storing the result.
 * Every key passes through cacheKey, which prefixes the name with "msi_", so explicitly cached and
 * lazily loaded fonts share one namespace.
 */
package com.meituan.msi.api.font;

import android.graphics.Typeface;

import com.meituan.msi.Msi;
import com.meituan.msi.log.MsiLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MsiFontProvider implements FontProvider {
    /**
     * Tried in this order when looking up a bundled asset font.
     */
    public static final String[] fontSuffixes = {".ttf", ".otf"};
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * ConcurrentHashMap rejects null values, so entries must be non-null; keys are never null
     * because cacheKey always returns a prefixed string.
     */
    public Map<String, Typeface> typefaceCache;

    public MsiFontProvider() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14752595)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14752595);
        } else {
            this.typefaceCache = new ConcurrentHashMap<>();
        }
    }

    @Override
    public final void cacheTypeface(String str, Typeface typeface) {
        Object[] objArr = {str, typeface};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 140493)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 140493);
        } else if (typeface != null && str != null) {
            this.typefaceCache.put(cacheKey(str), typeface);
        }
    }

    @Override
    public final Typeface loadTypeface(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15349255) ? (Typeface) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15349255) : resolveTypeface(str, 0);
    }

    @Override
    public final Typeface getCachedTypeface(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Reads the cache only; unlike loadTypeface, a miss returns null and nothing is created.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6640910) ? (Typeface) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6640910) : this.typefaceCache.get(cacheKey(str));
    }

    private Typeface resolveTypeface(String str, int i) {
        Object[] objArr = {str, 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6308360)) {
            return (Typeface) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6308360);
        }
        // A miss creates the typeface and stores it, so later calls with the same name return the
        // cached instance without touching assets again.
        Typeface typeface = this.typefaceCache.get(cacheKey(str));
        if (typeface == null) {
            typeface = createTypeface(str, 0);
            this.typefaceCache.put(cacheKey(str), typeface);
        }
        return typeface;
    }

    // Tries the bundled asset fonts with each suffix, then falls back to the system family
    private static Typeface createTypeface(String str, int i) {
        Object[] objArr = {str, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7562723)) {
            return (Typeface) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7562723);
        }
        if (str != null) {
            // For the name "Foo" this tries fonts/Foo.ttf, then fonts/Foo.otf, returning the first
            // asset that loads; a failed attempt throws a RuntimeException, which is logged before
            // the next suffix is tried.
            for (String suffix : fontSuffixes) {
                String assetPath = "fonts/".concat(String.valueOf(str + suffix));
                try {
                    return Typeface.createFromAsset(Msi.getAppContext().getAssets(), assetPath);
                } catch (RuntimeException e) {
                    MsiLogger.error("MSIFontProvider createTypeface RuntimeException" + e.getMessage());
                }
            }
        }
        // Reached with a null name or when no asset matched; Typeface.create then picks a system
        // family by that name, and the style 0 passed by resolveTypeface is Typeface.NORMAL.
        return Typeface.create(str, i);
    }

    private String cacheKey(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2606817)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2606817);
        }
        // A null name yields "msi_null", because string concatenation turns null into the text
        // null.
        return "msi_" + str;
    }
}
