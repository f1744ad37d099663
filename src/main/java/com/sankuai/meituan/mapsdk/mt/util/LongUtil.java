/*
 * Reports whether a long is non-zero.
 */
package com.sankuai.meituan.mapsdk.mt.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 长整型工具
 */
public final class LongUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 判断该long值是否非零值
     * @param longValue long值
     * @return true表示该long值是非零值; false 表示该long值是零值
     */
    public static boolean isNonZero(final long longValue) {
        Object[] objArr = {new Long(longValue)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Negative values count as non-zero: -1 gives true, and only 0 gives false.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10418269) ? ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10418269)).booleanValue() : longValue != 0;
    }

}
