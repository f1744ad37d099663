/*
 * Static helpers that build ApiException values for empty responses and cancellations, and sort
 * integer codes into groups: auth-failure codes, HTTP statuses 401–405, verification, risk and
 * human-check codes. Every method first asks PatchProxy whether changeQuickRedirect holds a
 * replacement for it; if so, it returns the dispatched result instead of running its own body.
 * Apart from that static field the class keeps no state, so its methods can be called in any
 * order.
 */
package com.meituan.passport.exception;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ApiExceptions {
    /**
     * Static hook passed to PatchProxy by every method; each method body runs only when
     * PatchProxy.isSupport reports no replacement for that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built with code -1 and type no_type, unlike the code 0 that cancelError produces, so callers
     * can tell an empty response from a cancellation by code.
     */
    public static ApiException emptyResponseError() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11715456)) {
            return (ApiException) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11715456);
        }
        return new ApiException("Response、response.body() cannot be empty", -1, "no_type");
    }

    /**
     * Always returns a fresh ApiException with code 0 and type no_type; only the message depends
     * on the input. Example: an input with code 101190 (the code isHumanCheckCode accepts) gets
     * the human-check cancel text, code 101157 gets the second-verification text, and any other
     * code gets the plain cancel text.
     */
    public static ApiException cancelError(ApiException apiException) {
        Object[] objArr = {apiException};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12535378)) {
            return (ApiException) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12535378);
        }
        // A null input gets the plain cancel text here, before the code field is read below.
        if (apiException == null) {
            return new ApiException("取消", 0, "no_type");
        }
        if (apiException.code == 101190) {
            return new ApiException("取消人机验证", 0, "no_type");
        }
        if (apiException.code == 101157) {
            return new ApiException("取消二次验证", 0, "no_type");
        }
        return new ApiException("取消", 0, "no_type");
    }

    /**
     * True only for a non-null exception whose code is 101144 or 101135; for example, code 101190
     * returns false.
     */
    public static boolean isAuthFailure(ApiException apiException) {
        Object[] objArr = {apiException};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11738416)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11738416)).booleanValue();
        }
        if (apiException == null || (apiException.code != 101144 && apiException.code != 101135)) {
            return false;
        }
        return true;
    }

    /**
     * Accepts exactly the contiguous range 401 through 405; 400 and 406 both return false.
     */
    public static boolean isAuthHttpStatus(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14462952)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14462952)).booleanValue();
        }
        return i == 401 || i == 402 || i == 403 || i == 404 || i == 405;
    }

    /**
     * These are the same two codes that cancelError gives specific messages; 101190 also passes
     * isHumanCheckCode, while 101157 passes only this check.
     */
    public static boolean isVerificationCode(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11812517)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11812517)).booleanValue();
        }
        return i == 101190 || i == 101157;
    }

    /**
     * None of these three codes is in the isVerificationCode set, so a code can pass at most one
     * of the two checks.
     */
    public static boolean isRiskCode(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 162576)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 162576)).booleanValue();
        }
        return i == 101159 || i == 101320 || i == 101285;
    }

    public static boolean isHumanCheckCode(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10536688)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10536688)).booleanValue();
        }
        return i == 101190;
    }
}
