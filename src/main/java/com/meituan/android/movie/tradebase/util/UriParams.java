/*
 * Reads typed query parameters from a Uri, with defaults supplied by the caller. A null Uri, an
 * absent or empty value, or a value that fails the integer check gives the default. The FromKeys
 * variants try several parameter names in order and return the first value that differs from the
 * default.
 */
package com.meituan.android.movie.tradebase.util;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UriParams {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static long getLongParam(Uri uri, String str, long j) {
        Object[] objArr = {uri, str, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1185029)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1185029)).longValue();
        } else if (uri == null) {
            return j;
        } else {
            String queryParameter = uri.getQueryParameter(str);
            // NumberUtils.isInteger gates the parse, so ?id=42 gives 42 while ?id=abc gives the
            // default.
            return (TextUtils.isEmpty(queryParameter) || !NumberUtils.isInteger(queryParameter)) ? j : Long.parseLong(queryParameter);
        }
    }

    public static int getIntParam(Uri uri, String str, int i) {
        Object[] objArr = {uri, str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2872900)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2872900)).intValue();
        } else if (uri == null) {
            return i;
        } else {
            String queryParameter = uri.getQueryParameter(str);
            // The catch turns any NumberFormatException from parseInt, such as one for a value
            // outside the int range, into the default.
            if (!TextUtils.isEmpty(queryParameter) && NumberUtils.isInteger(queryParameter)) {
                try {
                    return Integer.parseInt(queryParameter);
                } catch (NumberFormatException unused) {
                }
            }
            return i;
        }
    }

    public static String getStringParam(Uri uri, String str) {
        Object[] objArr = {uri, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16775767)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16775767);
        }
        // Same lookup with an empty default, so a missing parameter gives an empty string rather
        // than null.
        return getStringParamWithDefault(uri, str, "");
    }

    public static String getStringParamWithDefault(Uri uri, String str, String str2) {
        Object[] objArr = {uri, str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15406461)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15406461);
        } else if (uri == null) {
            return str2;
        } else {
            String queryParameter = uri.getQueryParameter(str);
            // Empty values are treated like absent ones, so ?name= returns the default.
            return !TextUtils.isEmpty(queryParameter) ? queryParameter : str2;
        }
    }

    public static long getLongParamFromKeys(Uri uri, String[] strArr, long j) {
        Object[] objArr = {uri, strArr, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4164081)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4164081)).longValue();
        }
        for (String str : strArr) {
            long longParam = getLongParam(uri, str, j);
            // A key whose value equals the default counts as missing: with keys a and b and
            // default -1, ?a=-1&b=5 returns 5, while ?a=7&b=5 returns 7.
            if (longParam != j) {
                return longParam;
            }
        }
        // Reached for a null Uri, an empty key array, or when no key yields a value other than the
        // default.
        return j;
    }

    public static String getStringParamFromKeys(Uri uri, String[] strArr, String str) {
        Object[] objArr = {uri, strArr, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2175641)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2175641);
        }
        for (String str2 : strArr) {
            String stringParamWithDefault = getStringParamWithDefault(uri, str2, str);
            // TextUtils.equals treats two nulls as equal, so a null default is skipped the same
            // way; the first key with a non-empty value that differs from the default wins.
            if (!TextUtils.equals(stringParamWithDefault, str)) {
                return stringParamWithDefault;
            }
        }
        return str;
    }
}
