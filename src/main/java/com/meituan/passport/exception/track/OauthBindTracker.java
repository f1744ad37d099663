/*
 * Reports the outcome of binding a third-party account. Success goes to SkyeyeManager.report and
 * failure goes to ErrorReporter2.reportError, both under biz_passport with a tag from getBindTag.
 * Both reports carry a bindType extra, and the failure report nests the exception's code, type and
 * message in an inner map under the error key. Missing values are replaced by -999 placeholders
 * rather than being dropped.
 */
package com.meituan.passport.exception.track;

import android.text.TextUtils;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.report.ErrorReporter2;
import com.sankuai.meituan.skyeye.library.core.SkyeyeManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class OauthBindTracker {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static String getBizName() {
        Object[] objArr = new Object[0];
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 16536029) ? (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 16536029) : "biz_passport";
    }

    private static String getEventName() {
        Object[] objArr = new Object[0];
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 7108380) ? (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7108380) : "oauth_bind_third";
    }

    private static String getBindTag(String str) {
        Object[] objArr = {str};
        // This matches the strings QQ and wechat case-insensitively, not tencent and weixin as the
        // login trackers do. For example, "qq" gives qq_bind_third, "WeChat" gives wx_bind_third,
        // and null or anything else gives oauth_bind_third.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 406199) ? (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 406199) : "QQ".equalsIgnoreCase(str) ? "qq_bind_third" : "wechat".equalsIgnoreCase(str) ? "wx_bind_third" : getEventName();
    }

    public static void reportBindSuccess(String str) {
        Object[] objArr = {str};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 8623522)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 8623522);
            return;
        }
        HashMap hashMap = new HashMap();
        // A null or empty bind type is recorded as "-999", so bindType is always present.
        // getBindTag still receives the original value.
        hashMap.put("bindType", !TextUtils.isEmpty(str) ? str : "-999");
        SkyeyeManager.report(getBizName(), getBindTag(str), "oauth_bind_third_success", hashMap);
    }

    public static void reportBindFailure(String str, ApiException apiException) {
        Object[] objArr = {str, apiException};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 8400851)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 8400851);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("bindType", !TextUtils.isEmpty(str) ? str : "-999");
        HashMap hashMap2 = new HashMap();
        // With a null exception every field gets a -999 placeholder: the code as the number -999,
        // and the type and message as the string "-999".
        hashMap2.put("code", apiException != null ? apiException.code : -999);
        hashMap2.put("type", apiException != null ? apiException.type : "-999");
        hashMap2.put("message", apiException != null ? apiException.getMessage() : "-999");
        // The details are nested, so the reported map has only two top-level keys, bindType and
        // error.
        hashMap.put("error", hashMap2);
        ErrorReporter2.reportError(getBizName(), getBindTag(str), "oauth_bind_third_failed", "绑定三方账号失败", hashMap);
    }
}
