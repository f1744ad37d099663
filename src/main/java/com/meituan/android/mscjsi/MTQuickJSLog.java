/*
 * Writes QuickJS engine diagnostics to Logan at level 3 under the single tag "MTQuickJS". The
 * engine config uses it to record the Horn value and parse failures.
 */
package com.meituan.android.mscjsi;

import com.dianping.networklog.Logan;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MTQuickJSLog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String[] TAGS = {"MTQuickJS"};

    public static void log(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, null, changeQuickRedirect, 8019003)) {
            PatchProxy.accessDispatch(new Object[]{msg}, null, changeQuickRedirect, 8019003);
            return;
        }
        Logan.w(msg, 3, TAGS);
    }

}
