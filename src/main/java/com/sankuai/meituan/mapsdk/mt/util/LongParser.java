/*
 * Parses a decimal string into a boxed Long and returns null instead of throwing when the string
 * cannot be parsed.
 */
package com.sankuai.meituan.mapsdk.mt.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * long类型转换工具
 */
public final class LongParser {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 字符串转长整型
     * @param str 字符串
     * @return 长整型，无法解析时返回null
     */
    public static Long parseLong(final String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1564149)) {
            return (Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1564149);
        }
        try {
            // Long.parseLong throws NumberFormatException for null, empty, non-numeric or
            // out-of-range input such as "9223372036854775808", and each of these yields null
            // here.
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            return null;
        }
    }

}
