/*
 * Joins ParamValue strings with a delimiter, skipping null entries and values already present in
 * the text.
 */
package com.sankuai.meituan.mapsdk.internal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StringJoiner {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface ParamValue {
        String getValue();
    }

    public static String join(String delimiter, ParamValue... params) {
        if (PatchProxy.isSupport(new Object[]{delimiter, params}, null, changeQuickRedirect, 4754205)) {
            return (String) PatchProxy.accessDispatch(new Object[]{delimiter, params}, null, changeQuickRedirect, 4754205);
        }
        // A null or empty array gives null, while an array holding only null entries gives "".
        if (params != null && params.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < params.length; i++) {
                // This is a substring test on the text built so far, so join(",", "ab", "b") gives
                // "ab". An empty value is skipped because indexOf("") is 0.
                if (params[i] != null && sb.indexOf(params[i].getValue()) == -1) {
                    if (sb.length() > 0) {
                        sb.append(delimiter);
                    }
                    sb.append(params[i].getValue());
                }
            }

            return sb.toString();
        }
        return null;
    }
}
