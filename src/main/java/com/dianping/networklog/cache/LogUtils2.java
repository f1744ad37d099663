/*
 * Debug output for the cache code, gated on Logan's debug mode after the usual PatchProxy check;
 * the tag is wrapped as Logan-<tag> with String.format.
 */
package com.dianping.networklog.cache;

import com.dianping.networklog.Logan;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LogUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void debugLog(String tag, String message) {
        Object[] objArr = new Object[]{tag, message};
        ChangeQuickRedirect changeQuickRedirect = LogUtils2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11430455)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11430455);
        } else if (Logan.getDebug()) {
            // the tag is formatted, but nothing is printed
            String str = tag;
            String print = String.format("Logan-%s", new Object[]{str});
        }
    }
}
