/*
 * Reports the outcome of logging in through an already bound third-party account, all under the
 * biz_passport business name. Successes go to SkyeyeManager.report, while risk rejections and
 * other API failures go to ErrorReporter2.reportError. Each report's tag comes from getBindTag,
 * which maps the provider string to a QQ- or wx-specific tag, or else to the generic
 * oauth_login_binded event. Every method checks the Robust redirect before running its own body.
 */
package com.meituan.passport.exception.track;

import android.text.TextUtils;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.report.ErrorReporter2;
import com.sankuai.meituan.skyeye.library.core.SkyeyeManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class BindedLoginTracker {
    /**
     * When this is set, PatchProxy.isSupport checks it against each method's id. A supported id
     * sends the call to accessDispatch and skips the method's normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static String getEventName() {
        Object[] objArr = new Object[0];
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 1207491) ? (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 1207491) : "oauth_login_binded";
    }

    private static String getBindTag(String str) {
        Object[] objArr = {str};
        // Matching ignores case: "Tencent" gives qq_login_binded and "WEIXIN" gives
        // wx_login_binded. Null or any other value falls back to getEventName(), because
        // equalsIgnoreCase on a literal returns false for null.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 10944949) ? (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 10944949) : "tencent".equalsIgnoreCase(str) ? "qq_login_binded" : "weixin".equalsIgnoreCase(str) ? "wx_login_binded" : getEventName();
    }

    // The map argument is not reported; the success event carries no extras.
    public static void reportSuccess(String str, Map<String, Object> map) {
        // The patch dispatch gets null in place of the map, so a patch cannot see the map either.
        Object[] objArr = {str, null};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11832270)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11832270);
        } else {
            SkyeyeManager.report("biz_passport", getBindTag(str), "oauth_login_binded_success", null);
        }
    }

    public static void reportRiskRejection(Map<String, Object> map) {
        Object[] objArr = {map};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 16038177)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 16038177);
        } else {
            // The tag comes from the map's oauth_type entry. String.valueOf turns a missing entry
            // into "null", which selects the generic tag. The map itself must not be null.
            ErrorReporter2.reportError("biz_passport", getBindTag(String.valueOf(map.get("oauth_type"))), "oauth_login_binded_risk_rejection", "风控拒绝", map);
        }
    }

    public static void reportOtherError(ApiException apiException, String str) {
        Object[] objArr = {apiException, str};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 12955235)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12955235);
        } else if (apiException == null) {
        } else {
            // Reached only with a non-null exception; a null one takes the empty branch above and
            // nothing is reported.
            HashMap hashMap = new HashMap();
            hashMap.put("code", apiException.code);
            hashMap.put("message", apiException.getMessage());
            hashMap.put("type", apiException.type);
            // TextUtils.isEmpty covers both null and "", so the data key always carries text.
            String str2 = "data is null";
            if (!TextUtils.isEmpty(apiException.data)) {
                str2 = apiException.data;
            }
            hashMap.put("data", str2);
            // The raw provider string is recorded as well, because getBindTag(str) only keeps the
            // derived tag.
            hashMap.put("oauth_type", str);
            ErrorReporter2.reportError("biz_passport", getBindTag(str), "oauth_login_binded_other", "其他", hashMap);
        }
    }
}
