/*
 * Times code sections in milliseconds through one shared static mark: perfBe sets it, and each
 * perfAf returns the time since the last perfBe or perfAf, then moves the mark, giving lap times.
 */
package com.meituan.android.yoda.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PerformanceUtil {
    public static final String TAG = "FaceDetUtils";
    public static long be;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static long perfBe() {
        ChangeQuickRedirect changeQuickRedirect = PerformanceUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 4741780)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 4741780)).longValue();
        }
        be = System.currentTimeMillis();
        return be;
    }

    public static long perfAf() {
        ChangeQuickRedirect changeQuickRedirect = PerformanceUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15135876)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15135876)).longValue();
        }
        // Example: perfBe at 1000, then perfAf at 1250, returns 250. With no earlier perfBe, be is
        // still 0 and the full current epoch time comes back.
        long delta = System.currentTimeMillis() - be;
        be = System.currentTimeMillis();
        return delta;
    }
}
