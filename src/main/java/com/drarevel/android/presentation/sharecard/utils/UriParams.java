/*
 * Reads query parameters from a Uri by trying several candidate names in order and taking the
 * first non-blank trimmed value. The numeric variants feed that string to the JDK parsers and fall
 * back to the caller's default on any parse failure.
 */
package com.drarevel.android.presentation.sharecard.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UriParams {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns defaultValue when uri or names is null, names is empty, or every name is absent or
     * whitespace-only. For example, ?id=%20&movieId=42 with names id, movieId gives "42".
     */
    public static String getQueryParam(Uri uri, String defaultValue, String... names) {
        if (PatchProxy.isSupport(new Object[]{uri, defaultValue, names}, null, changeQuickRedirect, 1418870)) {
            return (String) PatchProxy.accessDispatch(new Object[]{uri, defaultValue, names}, null, changeQuickRedirect, 1418870);
        }
        if (uri != null && names != null && names.length > 0) {
            for (String name : names) {
                String value = uri.getQueryParameter(name);
                if (!TextUtils.isEmpty(value)) {
                    value = value.trim();
                    // This second check skips values that were only whitespace, so the loop moves
                    // on to the next name instead of returning an empty string.
                    if (!TextUtils.isEmpty(value)) {
                        return value;
                    }
                }
            }
        }
        return defaultValue;
    }

    // Falls back to defaultValue when no parameter is found or it is not a number
    public static long getLongQueryParam(Uri uri, long defaultValue, String... names) {
        if (PatchProxy.isSupport(new Object[]{uri, Long.valueOf(defaultValue), names}, null, changeQuickRedirect, 10513192)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{uri, Long.valueOf(defaultValue), names}, null, changeQuickRedirect, 10513192)).longValue();
        }
        // The default is passed as its own string form, so a missing parameter parses straight
        // back to defaultValue.
        String value = getQueryParam(uri, String.valueOf(defaultValue), names);
        try {
            return Long.parseLong(value);
        } catch (Throwable throwable) {
            return defaultValue;
        }
    }

    /**
     * Uses the same lookup and fallback as getLongQueryParam. A value outside int range, such as
     * 3000000000, also throws NumberFormatException and yields defaultValue.
     */
    public static int getIntQueryParam(Uri uri, int defaultValue, String... names) {
        if (PatchProxy.isSupport(new Object[]{uri, Integer.valueOf(defaultValue), names}, null, changeQuickRedirect, 8051756)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{uri, Integer.valueOf(defaultValue), names}, null, changeQuickRedirect, 8051756)).intValue();
        }
        String value = getQueryParam(uri, String.valueOf(defaultValue), names);
        try {
            return Integer.parseInt(value);
        } catch (Throwable throwable) {
            return defaultValue;
        }
    }
}
