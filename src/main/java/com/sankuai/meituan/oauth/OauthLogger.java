/*
 * Writes OAuth warnings to Logan as one comma-joined line prefixed with "Oauth", unless a
 * PatchProxy redirect takes the call.
 */
package com.sankuai.meituan.oauth;

import com.dianping.networklog.Logan;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OauthLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logWarning(String str, String str2, String str3) {
        Object[] args = {str, str2, str3};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 15168897)) {
            PatchProxy.accessDispatch(args, null, redirect, 15168897);
        } else {
            // Arguments ("x", "y", "z") give "Oauth, x, y, z"; a null argument prints as the text
            // null.
            Logan.w("Oauth, " + str + ", " + str2 + ", " + str3, 3);
        }
    }
}
