/*
 * Implements ReportExChangeLoginProvider, mostly by delegating to LoginUtils; isLoginMonitor
 * carries its own token-check monitoring. That method records whether monitoring ran by moving
 * UserCenter.monitorIsLoginCount out of F_CREATE and reports an empty token at once. Otherwise it
 * counts the check and, if the check is enabled, asks the server for the user behind the token,
 * reporting the outcome from an asynchronous callback.
 */
package com.meituan.passport.moduleinterface;

import android.text.TextUtils;

import com.meituan.passport.UserCenter;
import com.meituan.passport.api.ReportExChangeLoginProvider;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.ApiServiceFactory;
import com.meituan.passport.utils.LoginMonitorUtils;
import com.meituan.passport.utils.LoginUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Callback;

public class ReportExChangeLoginImpl implements ReportExChangeLoginProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.passport.api.ReportExChangeLoginProvider
    public void reportExChangeableUserLogin(User user, User otherUser) {
        Object[] objArr = {user, otherUser};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14858902)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14858902);
        } else {
            LoginUtils.reportExChangeableUserLogin(user, otherUser);
        }
    }

    @Override // com.meituan.passport.api.ReportExChangeLoginProvider
    public void isLoginMonitor(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1886673)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 1886673);
        } else if (LoginMonitorUtils.isTokenMonitorEnabled() && LoginMonitorUtils.shouldSample() && LoginMonitorUtils.consumeFirstCall()) {
            // compareAndSet changes the value only while it still equals F_CREATE, so whichever of
            // F_SUC or F_FAIL is written first stays, and later calls leave it as is.
            UserCenter.monitorIsLoginCount.compareAndSet(UserCenter.F_CREATE, UserCenter.F_SUC);
            // A null or empty token is reported as 0, and no QPS count or request is made.
            if (TextUtils.isEmpty(str)) {
                LoginMonitorUtils.reportTokenCheck(0);
                return;
            }
            LoginMonitorUtils.reportTokenCheckQps();
            if (LoginMonitorUtils.isLoginTokenCheckEnabled()) {
                // enqueue returns at once, so the reports below happen later in the callback,
                // after this method has returned.
                ApiServiceFactory.getUserService().updateUser(str, "id", 1).enqueue(new Callback<User>() {

                    @Override // com.sankuai.meituan.retrofit2.Callback
                    public final void onResponse(Call<User> call, Response<User> response) {
                        if (response != null && response.isSuccessful() && response.body() != null) {
                            User body = response.body();
                            // A successful response whose id is 0, or whose body is null, reports
                            // nothing.
                            if (body.id != 0) {
                                LoginMonitorUtils.reportTokenCheck(2);
                            }
                        }
                    }

                    @Override // com.sankuai.meituan.retrofit2.Callback
                    public final void onFailure(Call<User> call, Throwable th) {
                        ApiException apiException;
                        // The ApiException may arrive directly or as the cause. Any other
                        // throwable, or null, leaves apiException null, and nothing is reported.
                        if (th instanceof ApiException) {
                            apiException = (ApiException) th;
                        } else if (th == null || !(th.getCause() instanceof ApiException)) {
                            apiException = null;
                        } else {
                            apiException = (ApiException) th.getCause();
                        }
                        if (apiException != null) {
                            int code = apiException.code;
                            apiException.getMessage();
                            // Only codes 401 to 405 report 1: for example, 401 is reported, while
                            // 400 and 406 fall outside the open range and report nothing.
                            if (code > 400 && code < 406) {
                                LoginMonitorUtils.reportTokenCheck(1);
                            }
                        }
                    }
                });
            }
        } else {
            UserCenter.monitorIsLoginCount.compareAndSet(UserCenter.F_CREATE, UserCenter.F_FAIL);
        }
    }

    @Override // com.meituan.passport.api.ReportExChangeLoginProvider
    public void fetchUserAndLogin(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14306853)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14306853);
        } else {
            // The token is passed on as received, without the empty check that isLoginMonitor
            // makes.
            LoginUtils.refreshUserByToken(str);
        }
    }
}
