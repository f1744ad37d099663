/*
 * Writes risk-module log lines to Logan, prefixed with a fixed tag followed by the caller's tag.
 */
package com.meituan.android.risk.mapi.log;

import com.dianping.networklog.Logan;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RiskLogger {
    public static boolean debug;
    public static ChangeQuickRedirect changeQuickRedirect;

    private static boolean isDebug() {
        return debug;
    }

    public static void log(String str, String str2, boolean z) {
        Object[] objArr = new Object[3];
        objArr[0] = str;
        objArr[1] = str2;
        objArr[2] = Byte.valueOf((byte) 1);
        ChangeQuickRedirect changeQuickRedirect = RiskLogger.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 387622)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 387622);
            return;
        }
        if (isDebug()) {
            new StringBuilder("【RISK】MAPI-- ").append(str);
        }
        // This write happens on every call, whatever debug holds. The line is the prefix, then the
        // tag, a space and the text, at Logan type 69.
        Logan.w("【RISK】MAPI-- " + str + " " + str2, 69);
    }
}
