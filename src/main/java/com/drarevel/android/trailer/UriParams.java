/*
 * Reads values from a Uri's query string by trying several key names in turn. getQueryParam
 * returns the first non-empty value it finds. getLongParam and getIntParam parse that value,
 * falling back to the caller's default and passing the parse error to an optional Action1.
 */
package com.drarevel.android.trailer;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class UriParams {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static long getLongParam(Uri uri, long defaultValue, Action1<Throwable> onError, String... keys) {
        if (PatchProxy.isSupport(new Object[]{uri, new Long(0), null, keys}, null, changeQuickRedirect, 3182300)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{uri, new Long(0), null, keys}, null, changeQuickRedirect, 3182300)).longValue();
        }
        // An absent key yields "", which fails parsing, so missing or non-numeric input returns defaultValue.
        String idStr = getQueryParam(uri, "", keys);
        try {
            return Long.parseLong(idStr);
        } catch (Throwable any) {
            // onError also fires when none of the keys is present, since parsing the empty string
            // fails.
            if (onError != null) {
                onError.call(any);
            }
            return defaultValue;
        }
    }

    public static int getIntParam(Uri uri, int defaultValue, Action1<Throwable> onError, String... keys) {
        if (PatchProxy.isSupport(new Object[]{uri, new Integer(0), null, keys}, null, changeQuickRedirect, 985711)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{uri, new Integer(0), null, keys}, null, changeQuickRedirect, 985711)).intValue();
        }
        // Missing, non-numeric or out-of-int-range values such as "3000000000" all return defaultValue.
        String idStr = getQueryParam(uri, "", keys);
        try {
            return Integer.parseInt(idStr);
        } catch (Throwable any) {
            if (onError != null) {
                onError.call(any);
            }
            return defaultValue;
        }
    }

    public static String getQueryParam(Uri uri, String defaultValue, String... keys) {
        if (PatchProxy.isSupport(new Object[]{uri, defaultValue, keys}, null, changeQuickRedirect, 1087847)) {
            return (String) PatchProxy.accessDispatch(new Object[]{uri, defaultValue, keys}, null, changeQuickRedirect, 1087847);
        }
        // Keys are tried in order and empty values are skipped, so for ?movieId=&id=5 with keys
        // movieId and id the result is "5"; a null uri or no keys gives defaultValue.
        if (uri != null && keys != null && keys.length > 0) {
            for (String key : keys) {
                String param = uri.getQueryParameter(key);
                if (!TextUtils.isEmpty(param)) {
                    return param;
                }
            }
        }
        return defaultValue;
    }
}
