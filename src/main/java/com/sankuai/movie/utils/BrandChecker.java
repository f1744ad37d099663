/*
 * Detects device brand and OS. The Samsung check reads Build.BRAND on each call. The Harmony check
 * uses reflection once and keeps the answer in a static cache for later calls.
 */
package com.sankuai.movie.utils;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

public final class BrandChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until the first isHarmonyOs call. After that it holds the answer, so the reflective
     * lookup is not repeated.
     */
    public static Boolean harmonyCache;

    public static boolean isSamsung() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7166560)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7166560)).booleanValue();
        }
        try {
            // Lower-cases with the default locale and matches a substring, so a brand such as
            // "SAMSUNG" matches. A null brand throws and yields false.
            return Build.BRAND.toLowerCase(Locale.getDefault()).contains("samsung");
        } catch (Exception unused) {
            return false;
        }
    }

    public static boolean isHarmonyOs() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4609358)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4609358)).booleanValue();
        }
        Boolean bool = harmonyCache;
        if (bool != null) {
            return bool.booleanValue();
        }
        try {
            // Set to false before the lookup, so a missing class or method, or a failing call,
            // leaves false cached for good.
            harmonyCache = false;
            Class<?> cls = Class.forName("com.huawei.system.BuildEx");
            Object invoke = cls.getMethod("getOsBrand", new Class[0]).invoke(cls, new Object[0]);
            if (invoke != null) {
                // Compared case-insensitively, so "Harmony" or "HARMONY" counts as true. A null
                // brand leaves the cached false.
                harmonyCache = Boolean.valueOf("harmony".equalsIgnoreCase(invoke.toString()));
            }
        } catch (Throwable th) {
            // Lookup failed: the cached result stays false
        }
        return Boolean.TRUE.equals(harmonyCache);
    }
}
