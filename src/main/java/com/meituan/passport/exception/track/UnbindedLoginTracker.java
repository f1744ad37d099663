/*
 * Reports the outcome of logging in through a third-party account that is not yet bound, using the
 * same shape as the bound-login reports. Success goes to SkyeyeManager.report, and risk rejections
 * and other API failures go to ErrorReporter2.reportError, all under biz_passport. getUnbindTag
 * maps the tencent and weixin strings to QQ- and wx-specific tags and anything else to
 * oauth_login_unbinded.
 */
package com.meituan.passport.exception.track;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.report.ErrorReporter2;
import com.sankuai.meituan.skyeye.library.core.SkyeyeManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class UnbindedLoginTracker {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static String getEventName() {
        Object[] objArr = new Object[0];
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 9379905) ? (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 9379905) : "oauth_login_unbinded";
    }

    private static String getUnbindTag(String str) {
        Object[] objArr = {str};
        // The match ignores case and tolerates null: "TENCENT" gives qq_login_unbinded, and null
        // gives oauth_login_unbinded.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 10856500) ? (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 10856500) : "tencent".equalsIgnoreCase(str) ? "qq_login_unbinded" : "weixin".equalsIgnoreCase(str) ? "wx_login_unbinded" : getEventName();
    }

    public static void reportSuccess(String str) {
        Object[] objArr = {str};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 12361455)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12361455);
        } else {
            // Only the tag depends on str; the event name and the null extras are the same for
            // every provider.
            SkyeyeManager.report("biz_passport", getUnbindTag(str), "oauth_login_unbinded_success", null);
        }
    }

    public static void reportRiskRejection(Map<String, Object> map) {
        Object[] objArr = {map};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 900077)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 900077);
        } else {
            // A missing oauth_type becomes the string "null" and selects the generic tag. The map
            // itself must not be null.
            ErrorReporter2.reportError("biz_passport", getUnbindTag(String.valueOf(map.get("oauth_type"))), "oauth_login_unbinded_risk_rejection", "风控拒绝", map);
        }
    }

    public static void reportOtherError(ApiException apiException, String str) {
        Object[] objArr = {apiException, str};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 6325719)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 6325719);
            return;
        }
        // Unlike the bound-login version, a null exception still produces a report, with an empty
        // map.
        HashMap hashMap = new HashMap();
        if (apiException != null) {
            hashMap.put("code", apiException.code);
            hashMap.put("message", apiException.getMessage());
            hashMap.put("type", apiException.type);
            // oauth_type is added only when there is an exception, but the tag always comes from
            // str.
            hashMap.put("oauth_type", str);
        }
        ErrorReporter2.reportError("biz_passport", getUnbindTag(str), "oauth_login_unbinded_other", "其他异常", hashMap);
    }
}
