/*
 * Formats a string into four-character groups joined by a separator, with no separator after the
 * last group.
 */
package com.sankuai.movie.order.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StringGrouper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Splits the string into groups of four characters joined by the separator
     * (a single space when the separator is empty).
     */
    public static String groupWithSeparator(String str, String str2, int i) {
        Object[] objArr = {str, str2, 4};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12681932)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12681932);
        } else if (TextUtils.isEmpty(str)) {
            // Null or empty input gives an empty string.
            return "";
        } else {
            if (TextUtils.equals("", str2)) {
                str2 = " ";
            }
            StringBuilder sb = new StringBuilder();
            int length = str.length();
            // The group count is length / 4 rounded up, so 10 characters give 2 + 1 = 3 groups.
            int i2 = length / 4;
            if (length % 4 > 0) {
                i2++;
            }
            for (int i3 = 0; i3 < i2; i3++) {
                // The last group takes the rest of the string, one to four characters, with no
                // separator, so 1234567890 with a hyphen becomes 1234-5678-90.
                if (i3 == i2 - 1) {
                    sb.append(str.substring(i3 * 4));
                } else {
                    sb.append(str.substring(i3 * 4, (i3 * 4) + 4));
                    sb.append(str2);
                }
            }
            return sb.toString();
        }
    }
}
