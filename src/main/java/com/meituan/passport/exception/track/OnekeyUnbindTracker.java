/*
 * Reports one-key login results for unbound QQ or wx accounts under biz_passport. setLoginType
 * stores the login type in a static field, and every report derives its tag from that field
 * through AppStateUtils.isQqType. The setter therefore has to run before reporting for the tag to
 * match the current flow. Success goes to SkyeyeManager.report, while account exceptions and risk
 * rejections go to ErrorReporter2.reportError with the caller's map.
 */
package com.meituan.passport.exception.track;

import com.meituan.passport.utils.AppStateUtils;
import com.meituan.passport.exception.report.ErrorReporter2;
import com.sankuai.meituan.skyeye.library.core.SkyeyeManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class OnekeyUnbindTracker {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared static state read by getUnbindedOnekeyEvent. It keeps the last value set, because
     * nothing here resets it after a report.
     */
    public static String loginType;

    private static String getBizName() {
        Object[] objArr = new Object[0];
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 9377832) ? (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 9377832) : "biz_passport";
    }

    public static void setLoginType(String str) {
        // Plain assignment with no patch check, unlike the other methods in this class.
        loginType = str;
    }

    private static String getUnbindedOnekeyEvent() {
        Object[] objArr = new Object[0];
        // Any value that AppStateUtils.isQqType does not accept yields the wx tag; there is no
        // generic fallback here.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 14458979) ? (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 14458979) : AppStateUtils.isQqType(loginType) ? "qq_login_unbinded_onekey" : "wx_login_unbinded_onekey";
    }

    // The map argument is not reported; the success event carries no extras.
    public static void reportSuccess(Map<String, Object> map) {
        // The patch receives null in place of the map.
        Object[] objArr = {null};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 5650641)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 5650641);
        } else {
            // The tag is computed twice, once as the tag and once with _success appended, for
            // example qq_login_unbinded_onekey_success. loginType is read on each call.
            SkyeyeManager.report(getBizName(), getUnbindedOnekeyEvent(), getUnbindedOnekeyEvent() + "_success", null);
        }
    }

    public static void reportPassportException(Map<String, Object> map) {
        Object[] objArr = {map};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 13450274)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 13450274);
        } else {
            // The event names are fixed strings, so QQ and wx reports differ only in their tag.
            ErrorReporter2.reportError(getBizName(), getUnbindedOnekeyEvent(), "oauth_login_unbinded_onekey_passport_exception", "账号异常", map);
        }
    }

    public static void reportRiskRejection(Map<String, Object> map) {
        Object[] objArr = {map};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 315903)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 315903);
        } else {
            ErrorReporter2.reportError(getBizName(), getUnbindedOnekeyEvent(), "oauth_login_unbinded_onekey_risk_rejection", "风控拒绝", map);
        }
    }
}
