/*
 * Bridges a page's sign-in, sign-out, session-check and user-info calls to the app's
 * AccountService, and answers each one through the MsiApiCallback it is given. Sign-in succeeds at
 * once for a signed-in user. Otherwise it listens for the next login event and opens
 * DrarevelLoginActivity from the callback's activity. Sign-out asks AccountNotifyManager to log
 * out only when someone is signed in, and reports success either way. The session and user-info
 * answers read the signed-in state at the moment of the call, and their asynchronous forms reuse
 * the synchronous ones.
 */
package com.sankuai.meituan.msi;

import android.content.Intent;

import com.meituan.msi.adapter.mtlogin.IMsiMtLogin;
import com.meituan.msi.adapter.mtlogin.MtCheckSessionResponse;
import com.meituan.msi.adapter.mtlogin.MtLoginResponse;
import com.meituan.msi.adapter.mtlogin.MtLogoutParam;
import com.meituan.msi.adapter.mtlogin.MtUserInfoResponse;
import com.meituan.msi.callback.MsiApiCallback;
import com.meituan.passport.pojo.LogoutInfo;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.notify.AccountNotifyManager;

/**
 * The app's account for a page's sign-in calls, as the web bridge's user handler answers them:
 * signing in opens the app's sign-in screen unless a user is signed in already.
 */
public class MtLoginMsi implements IMsiMtLogin {

    @Override
    public void msiMtLogin(MsiApiCallback callback) {
        AccountService accountService = AccountService.getInstance();
        // A signed-in user never sees the sign-in screen; the call succeeds with an empty
        // response.
        if (accountService.isLoggedIn()) {
            callback.onSuccess(new MtLoginResponse());
            return;
        }
        // the next sign-in event answers this call; only type 1 is a sign-in
        accountService.observeLoginEvents().first().subscribe(event -> {
            if (event.type == 1) {
                callback.onSuccess(new MtLoginResponse());
            } else {
                callback.onError("登录错误");
            }
        }, throwable -> callback.onError("登录错误"));
        // The observer is in place before the screen opens, so the event that screen produces
        // reaches a subscription that already exists.
        callback.getActivity().startActivity(new Intent(callback.getActivity(), DrarevelLoginActivity.class));
    }

    @Override
    public void msiMtLogout(MtLogoutParam mtLogoutParam, MsiApiCallback callback) {
        AccountService accountService = AccountService.getInstance();
        if (accountService.isLoggedIn()) {
            AccountNotifyManager.getInstance().logout(new LogoutInfo("com.sankuai.movie",
                    new LogoutInfo.DefaultData("msi mtLogout"), accountService.buildRequestParams()));
        }
        // Success is reported even when nobody was signed in, so signing out twice does not fail.
        callback.onSuccess(null);
    }

    @Override
    public void mtCheckSession(MsiApiCallback callback) {
        // When signed out, checkSessionSync has already called onError and returns null, so each
        // call gets exactly one answer.
        if (checkSessionSync(callback) != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    public MtCheckSessionResponse checkSessionSync(MsiApiCallback callback) {
        if (AccountService.getInstance().isLoggedIn()) {
            return new MtCheckSessionResponse();
        }
        callback.onError("user not login.");
        return null;
    }

    @Override
    public void getMTUserInfo(MsiApiCallback callback) {
        // Always succeeds: when signed out the response carries only the uuid, and userInfo stays
        // null.
        callback.onSuccess(getMTUserInfoSync(callback));
    }

    /** The device's uuid, and the signed-in user's id when there is one. */
    @Override
    public MtUserInfoResponse getMTUserInfoSync(MsiApiCallback callback) {
        MtUserInfoResponse response = new MtUserInfoResponse();
        response.uuid = DeviceInfo2.uuid;
        if (AccountService.getInstance().isLoggedIn()) {
            response.userInfo = new MtUserInfoResponse.MTUserInfo();
            response.userInfo.userId = AccountService.getInstance().getUserId();
            // The same id as text, for example 12345 becomes "12345".
            response.userInfo.userIdString = String.valueOf(response.userInfo.userId);
        }
        return response;
    }

    @Override
    public void msiLogin(MsiApiCallback callback) {
        // Both login names behave the same.
        msiMtLogin(callback);
    }

    @Override
    public void getUserInfo(MsiApiCallback callback) {
        getMTUserInfo(callback);
    }
}
