/*
 * Parses long, int and double text without throwing. Each method trims the input and returns the
 * caller's default for null, empty, whitespace-only or unparsable text. The three methods share
 * one shape and differ only in the library parser they call.
 */
package com.sankuai.common.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SafeParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static long parseLongOrDefault(String str, long defaultValue) {
        Object[] objArr = {str, new Long(defaultValue)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 8558224)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, redirect, 8558224)).longValue();
        } else if (!TextUtils.isEmpty(str)) {
            // Trimming is needed because Long.parseLong rejects surrounding spaces: "  42 " gives
            // 42 here instead of the default.
            String trim = str.trim();
            try {
                if (TextUtils.isEmpty(trim)) {
                    return defaultValue;
                }
                return Long.parseLong(trim);
            } catch (Exception e) {
                // Catches NumberFormatException, overflow included: "9223372036854775808", one
                // past Long.MAX_VALUE, returns the default.
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    public static int parseIntOrDefault(String str, int defaultValue) {
        Object[] objArr = {str, Integer.valueOf(defaultValue)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 16141990)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, redirect, 16141990)).intValue();
        } else if (!TextUtils.isEmpty(str)) {
            String trim = str.trim();
            try {
                if (TextUtils.isEmpty(trim)) {
                    return defaultValue;
                }
                // Also catches values beyond int range, so "3000000000" returns the default rather
                // than wrapping.
                return Integer.parseInt(trim);
            } catch (Exception e) {
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    public static double parseDoubleOrDefault(String str, double defaultValue) {
        Object[] objArr = {str, Double.valueOf(defaultValue)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 7130559)) {
            return ((Double) PatchProxy.accessDispatch(objArr, null, redirect, 7130559)).doubleValue();
        } else if (!TextUtils.isEmpty(str)) {
            String trim = str.trim();
            try {
                if (TextUtils.isEmpty(trim)) {
                    return defaultValue;
                }
                // Double.parseDouble also accepts forms such as "1e3" (1000.0), "NaN" and
                // "Infinity", so these come back as values, not as the default.
                return Double.parseDouble(trim);
            } catch (Exception e) {
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }
}
