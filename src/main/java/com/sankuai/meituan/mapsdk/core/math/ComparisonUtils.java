/*
 * Three-way comparisons that return only -1, 0 or 1.
 */
package com.sankuai.meituan.mapsdk.core.math;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ComparisonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int compare(Boolean f0, Boolean f1) {
        if (PatchProxy.isSupport(new Object[]{f0, f1}, null, changeQuickRedirect, 4480532)) {
            return (int) PatchProxy.accessDispatch(new Object[]{f0, f1}, null, changeQuickRedirect, 4480532);
        }
        // false orders before true: compare(false, true) is -1 and compare(true, false) is 1.
        return f0 == f1 ? 0 : (f0 ? 1 : -1);
    }

    public static int compare(int i0, int i1) {
        if (PatchProxy.isSupport(new Object[]{i0, i1}, null, changeQuickRedirect, 14044000)) {
            return (int) PatchProxy.accessDispatch(new Object[]{i0, i1}, null, changeQuickRedirect, 14044000);
        }
        // No subtraction is used, so extreme values cannot wrap: compare(Integer.MIN_VALUE, 1) is
        // -1.
        return i0 < i1 ? -1 : (i0 == i1 ? 0 : 1);
    }
}
