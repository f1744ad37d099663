/*
 * Reports logout events under the biz_passport business name and the passport_logout tag. A normal
 * logout goes to SkyeyeManager.report with no extras. Abnormal and authentication-triggered
 * passive logouts go to ErrorReporter2.reportError with the caller's map. The name and tag come
 * from two private getters, each of which can itself be redirected by a patch, and every method
 * checks the Robust redirect before its own body.
 */
package com.meituan.passport.exception.track;

import com.meituan.passport.exception.report.ErrorReporter2;
import com.sankuai.meituan.skyeye.library.core.SkyeyeManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class LogoutTracker {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static String getBizName() {
        Object[] objArr = new Object[0];
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 5543365) ? (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 5543365) : "biz_passport";
    }

    private static String getTagName() {
        Object[] objArr = new Object[0];
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 7020525) ? (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7020525) : "passport_logout";
    }

    public static void reportNormal() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 6487965)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 6487965);
        } else {
            // A null extras map is passed, so nothing is attached beyond the event name.
            SkyeyeManager.report(getBizName(), getTagName(), "passport_logout_normal", null);
        }
    }

    public static void reportAbnormal(HashMap<String, Object> hashMap) {
        Object[] objArr = {hashMap};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 12605385)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12605385);
        } else {
            // The caller's map is handed over as is. The description marks this as a passive
            // logout outside the authentication case.
            ErrorReporter2.reportError(getBizName(), getTagName(), "passport_logout_abnormal", "被动退登（其余场景", hashMap);
        }
    }

    public static void reportAuthentication(HashMap<String, Object> hashMap) {
        Object[] objArr = {hashMap};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 15729684)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 15729684);
        } else {
            // Same shape as reportAbnormal; only the event name and the description differ,
            // marking the authentication case.
            ErrorReporter2.reportError(getBizName(), getTagName(), "passport_logout_authentication", "被动退登（鉴权场景", hashMap);
        }
    }
}
