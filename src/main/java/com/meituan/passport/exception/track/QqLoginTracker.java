/*
 * Reports the QQ authorization step of login under biz_passport with the qq_login_oauth tag.
 * Success goes to SkyeyeManager.report. A cancelled or failed authorization goes to
 * ErrorReporter2.reportError with the given code and message, and the boolean flag of
 * reportOauthResult chooses between the two.
 */
package com.meituan.passport.exception.track;

import com.meituan.passport.exception.report.ErrorReporter2;
import com.sankuai.meituan.skyeye.library.core.SkyeyeManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class QqLoginTracker {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static String getOauthType() {
        Object[] objArr = new Object[0];
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 7595820) ? (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7595820) : "qq_login_oauth";
    }

    public static void reportSuccess() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 1987603)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 1987603);
        } else {
            SkyeyeManager.report("biz_passport", getOauthType(), "qq_login_oauth_success", null);
        }
    }

    public static void reportOauthResult(int i, String str, boolean z) {
        // For the patch dispatch, the boolean is boxed as the byte 1 or 0 and the int as an
        // Integer.
        Object[] objArr = {new Integer(i), str, Byte.valueOf(z ? (byte) 1 : 0)};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 2472139)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 2472139);
            return;
        }
        HashMap hashMap = new HashMap();
        // Code and message are stored unchanged; a null message is kept as a null value, which
        // HashMap allows.
        hashMap.put("code", Integer.valueOf(i));
        hashMap.put("message", str);
        // true selects the cancel event, e.g. reportOauthResult(-2, msg, true) sends
        // qq_login_oauth_cancel; false sends qq_login_oauth_failed with the same extras.
        if (z) {
            ErrorReporter2.reportError("biz_passport", getOauthType(), "qq_login_oauth_cancel", "三方授权取消", hashMap);
        } else {
            ErrorReporter2.reportError("biz_passport", getOauthType(), "qq_login_oauth_failed", "三方授权失败", hashMap);
        }
    }
}
