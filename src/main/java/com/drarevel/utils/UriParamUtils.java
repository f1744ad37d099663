/*
 * Reads typed query parameters from a URI, trying several key names in order. Each typed getter
 * passes its default as a string into getQueryParam, which returns the first trimmed non-empty
 * value or that default string. The getter then parses the result and falls back to its typed
 * default when parsing fails.
 */
package com.drarevel.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

public final class UriParamUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only "false" or "0", in any letter case, give false; any other value, for example "no" or
     * "off", gives true.
     */
    public static boolean getBooleanParam(Uri uri, boolean z, String... strArr) {
        Object[] objArr = {uri, z ? (byte) 1 : (byte) 0, strArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 601508)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 601508);
        }
        String queryParam = getQueryParam(uri, String.valueOf(z), strArr);
        if (TextUtils.isEmpty(queryParam)) {
            return z;
        }
        String lowerCase = queryParam.toLowerCase(Locale.ROOT);
        if ("false".equals(lowerCase) || "0".equals(lowerCase)) {
            return false;
        }
        return true;
    }

    /**
     * A missing key yields String.valueOf(i), which parses back to i. A non-numeric or
     * out-of-range value such as "abc" or "99999999999" also returns i through the catch.
     */
    public static int getIntParam(Uri uri, int i, String... strArr) {
        Object[] objArr = {uri, i, strArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16380536)) {
            return (Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16380536);
        }
        String queryParam = getQueryParam(uri, String.valueOf(i), strArr);
        try {
            return Integer.parseInt(queryParam);
        } catch (Throwable e) {
            return i;
        }
    }

    /**
     * Same scheme for long values; "12.5" is rejected by parseLong, so j is returned.
     */
    public static long getLongParam(Uri uri, long j, String... strArr) {
        Object[] objArr = {uri, new Long(j), strArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4021134)) {
            return (Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4021134);
        }
        String queryParam = getQueryParam(uri, String.valueOf(j), strArr);
        try {
            return Long.parseLong(queryParam);
        } catch (Throwable e) {
            return j;
        }
    }

    /**
     * Returns str when uri is null or no keys are given. A value of only spaces counts as absent:
     * with keys ("id", "uid") and ?id=%20&uid=7, the result is "7".
     */
    public static String getQueryParam(Uri uri, String str, String... strArr) {
        Object[] objArr = {uri, str, strArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10352264)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10352264);
        } else if (uri != null && strArr != null && strArr.length > 0) {
            // first non-blank value among the given keys wins
            for (String str2 : strArr) {
                // An opaque URI makes getQueryParameter throw UnsupportedOperationException, which
                // is not caught here or in the typed getters before their parse step.
                String queryParameter = uri.getQueryParameter(str2);
                if (!TextUtils.isEmpty(queryParameter)) {
                    String trim = queryParameter.trim();
                    if (!TextUtils.isEmpty(trim)) {
                        return trim;
                    }
                }
            }
            return str;
        } else {
            return str;
        }
    }
}
