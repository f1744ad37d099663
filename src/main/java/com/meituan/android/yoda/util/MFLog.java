/*
 * Writes debug-only messages to the Android log at ERROR priority, under tags prefixed with
 * "yoda_". Nothing is printed until enableDebug() sets the static flag, and net messages also need
 * SWITCH_NET_LOG to be true. Each logging method first offers the call to PatchProxy through
 * changeQuickRedirect.
 */
package com.meituan.android.yoda.util;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MFLog {

    public static final String LOG_EXTRA_TAG = "yoda_";

    /**
     * When false, net returns before the debug check is made.
     */
    public static boolean SWITCH_NET_LOG = true;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Among the shown methods, only enableDebug() changes this flag; as a public field it can also
     * be assigned directly.
     */
    public static boolean enableDebug = false;

    public static void enableDebug() {
        enableDebug = true;
    }

    public static boolean isDebug() {
        return enableDebug;
    }

    public static void t(String tag, String message) {
        Object[] args = {tag, message};
        ChangeQuickRedirect redirect = MFLog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 10699988)) {
            PatchProxy.accessDispatch(args, null, redirect, 10699988);
            return;
        }
        if (isDebug()) {
            // Logs at Log.ERROR whatever the kind of message, under "yoda_" + tag, so the tag
            // "net" appears as "yoda_net".
            Log.println(Log.ERROR, LOG_EXTRA_TAG + tag, message);
        }
    }

    public static void i(String tag, String message) {
        Object[] args = {tag, message};
        ChangeQuickRedirect redirect = MFLog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 1957451)) {
            PatchProxy.accessDispatch(args, null, redirect, 1957451);
            return;
        }
        isDebug();
    }


    public static void net(String tag, String message) {
        Object[] args = {tag, message};
        ChangeQuickRedirect redirect = MFLog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 6146429)) {
            PatchProxy.accessDispatch(args, null, redirect, 6146429);
            return;
        }
        if (!SWITCH_NET_LOG) {
            return;
        }
        if (isDebug()) {
            Log.println(Log.ERROR, LOG_EXTRA_TAG + tag, message);
        }
    }

}
