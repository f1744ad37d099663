/*
 * Checks with the server that the stored login is still valid, and acts when it is not.
 * checkAuthentication sends a user-info request with the current token through an
 * AuthenticationCallback, which routes back into handleSuccess or handleFailure through the static
 * forward methods. Success and every failure are reported to AuthenticationResultNotifier, and
 * failures are also sorted into monitoring events. Only a 401 to 405 error whose token still
 * matches the current one logs the user out and, unless a flag disables it, shows login tips.
 */
package com.meituan.passport.utils;

import com.meituan.android.context.AppContextHolder;
import com.meituan.passport.UserCenter;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.codes.LoginMonitor;
import com.meituan.passport.interceptor.standard.PassportOperationProviderImpl;
import com.meituan.passport.pojo.LogoutInfo;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

public final class AuthenticationHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void forwardSuccess(AuthenticationHandler handler, Call call, Response response) {
        handler.handleSuccess(call, response);
    }

    public static void forwardFailure(AuthenticationHandler handler, Call call, Throwable error, String token, UserCenter userCenter) {
        handler.handleFailure(call, error, token, userCenter);
    }

    public final void checkAuthentication() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11274937)) {
            PatchProxy.accessDispatch(args, this, redirect, 11274937);
            return;
        }
        UserCenter userCenter = UserCenter.getInstance(AppContextHolder.getContext());
        String token = userCenter.getToken();
        boolean isLogin = userCenter.isLogin();
        boolean isAuthenticationEnabled = ImproveIsLoginAccuracyHornUtils.isAuthenticationEnabled();
        PassportLogger.logWarn("handleAuthentication", "isAuthEnable = " + isAuthenticationEnabled, "");
        // No request is sent unless the remote flag is on and a user is logged in. The token read
        // above is the one the callback later compares with the current token.
        if (isAuthenticationEnabled && isLogin) {
            ApiServiceFactory.getUserService().updateUser(token, User.ALL_USER_FIELDS_KEYS, 1).enqueue(new AuthenticationCallback(this, token, userCenter));
        }
    }

    /**
     * Logs out through UserCenter.logoutWithoutCheck with the given reason; it is called only from
     * the same-token branch of handleFailure.
     */
    private void logout(LogoutInfo logoutInfo) {
        Object[] args = {logoutInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8712705)) {
            PatchProxy.accessDispatch(args, this, redirect, 8712705);
            return;
        }
        UserCenter.getInstance(AppContextHolder.getContext()).logoutWithoutCheck(logoutInfo, null);
    }

    private void handleSuccess(Call<User> call, Response<User> response) {
        Object[] args = {call, response};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12797042)) {
            PatchProxy.accessDispatch(args, this, redirect, 12797042);
            return;
        }
        // Success needs a non-null, successful response with a non-null body. Anything else, such
        // as an HTTP error that reached onResponse, is reported as a failed result carrying an
        // ApiException with code -999.
        if (!(response == null || !response.isSuccessful() || response.body() == null)) {
            //success
            User body = response.body();
            LoginMonitor.reportAuthentication("passport_authentication_success", 0, "-999");
            AuthenticationResultNotifier.notifyResult(body, true, null);
            return;
        }
        AuthenticationResultNotifier.notifyResult(null, false, new ApiException("response is null", -999, "-999"));
    }

    private void handleFailure(Call<User> call, Throwable error, String token, UserCenter userCenter) {
        Object[] args = {call, error, token, userCenter};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2251586)) {
            PatchProxy.accessDispatch(args, this, redirect, 2251586);
            return;
        }
        boolean isLogoutUIDisabled = ImproveIsLoginAccuracyHornUtils.isLogoutUIDisabled();
        PassportLogger.logWarn("handleAuthentication", "isLogoutUIDisabled = " + isLogoutUIDisabled, "");
        // Listeners hear of the failure before it is classified, so they are told even when no
        // logout follows.
        AuthenticationResultNotifier.notifyResult(null, false, error);
        ApiException apiException = null;
        // The ApiException is taken from the error itself or, failing that, from its cause; the
        // empty branch below does its work through the assignment inside its condition.
        if (error instanceof ApiException) {
            apiException = (ApiException) error;
        } else if (!(error == null || !(error.getCause() instanceof ApiException) || (apiException = (ApiException) error.getCause()) == null)) {
        }

        String otherEvent = "passport_authentication_failed_other";
        String text = "";
        // Without an ApiException there is no code. The failure is reported as other, with the
        // error message or a fixed text when the error is null, and nothing more happens.
        if (apiException == null) {
            if (error != null) {
                text = error.getMessage();
            } else {
                text = "apiException in null";
            }
            LoginMonitor.reportAuthentication(otherEvent, -999, text);
            return;
        }

        int code = apiException.code;
        PassportLogger.logWarn("handleAuthentication", "code = " + code, "");
        String exceptionMsg = apiException.getMessage();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("code", Integer.valueOf(code));
        map.put("message", exceptionMsg);
        map.put("type", apiException.type);
        // A 429 only reports the traffic limit and keeps the session.
        if (code == 429) {
            text = "passport_authentication_failed_traffic_limit";
            LoginMonitor.reportAuthentication(text, code, exceptionMsg);
        } else {
            // Only codes 401 to 405 inclusive go on; a 400 or a 500, for example, is reported as
            // other and returns.
            if (code < 401 || code > 405) {
                LoginMonitor.reportAuthentication(otherEvent, code, exceptionMsg);
                return;
            }
            // A token that has changed since the request was sent means the 40X belongs to an
            // older session, so the current login is left alone.
            if(!token.equals(userCenter.getToken())){
                LoginMonitor.reportAuthentication("passport_authentication_failed_40X_diff_token", code, exceptionMsg);
                return;
            }
            // Example: a 403 for the same token builds a logout reason tagged user/info with code
            // 403, reports the same-token event, logs out, and then pops login tips unless
            // isLogoutUIDisabled is set.
            LogoutInfo.NativeUrlData nativeUrlData = new LogoutInfo.NativeUrlData("user/info", code);
            LogoutInfo logoutInfo = new LogoutInfo("com.meituan.passport:library_passport_authentication", nativeUrlData, null);
            LoginMonitor.reportAuthentication("passport_authentication_failed_40X_same_token", code, exceptionMsg);
            logout(logoutInfo);
            if (!isLogoutUIDisabled) {
                new PassportOperationProviderImpl().popLoginTips("com.meituan.passport:library_passport_authentication", "user/info", code, null);
            }
        }
    }
}
