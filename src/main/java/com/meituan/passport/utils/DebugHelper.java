/*
 * Raises failures only in debug mode and writes a diagnostic warning about operator login. Both
 * throwIfDebug overloads consult isDebug, which defers to PassportDebugConfig.isDebug. They throw
 * a RuntimeException only when it is true; otherwise they return silently so the caller continues.
 * PatchProxy may take over any method before its body runs.
 */
package com.meituan.passport.utils;

import com.meituan.passport.PassportDebugConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DebugHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static boolean isDebug() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7169958)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7169958)).booleanValue();
        }
        return PassportDebugConfig.isDebug();
    }

    public static void throwIfDebug(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5972718)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5972718);
        } else if (isDebug()) {
            throw new RuntimeException(str);
        }
    }

    public static void throwIfDebug(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2179486)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2179486);
        } else if (isDebug()) {
            // Wrapping keeps the original throwable as the cause, so checked exceptions can be
            // raised without callers declaring them.
            throw new RuntimeException(th);
        }
    }

    public static void logOperatorLogin(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4887258)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4887258);
        } else {
            // Logs under the caller-supplied tag: the operator-login support flag, the one-key
            // login flag from LoginDynamicConfig, and the security phone from AccountManager.
            PassportLogger.logWarn(str, "supportOperatorLogin:" + AccountManager.isOperatorLoginSupported(), "enableOperatorLogin:" + LoginDynamicConfig.getInstance().isOnekeyLoginEnabled() + ",securityPhone:" + AccountManager.getSecurityPhone());
        }
    }
}
