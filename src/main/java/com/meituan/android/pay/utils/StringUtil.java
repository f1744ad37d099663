package com.meituan.android.pay.utils;

import android.text.TextUtils;

/**
 * String helpers of the pay beans.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * Whether both strings are equal; two nulls count as equal.
     */
    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
