/*
 * Serves JS bridge requests about the signed-in user: reading account details, starting a login
 * and logging out, with results reported through the delegate. Login state and credentials come
 * from AccountService, and the password flag comes from UserCenter. The shared instance from
 * getInstance keeps one piece of state, pendingLogin, which lets a new login request cancel the
 * wait of an earlier one.
 */
package com.sankuai.movie.knb2.bridge.jshandler;

import android.content.Intent;

import com.dianping.model.LoginResult;
import com.dianping.model.UserInfoResult;
import com.dianping.titans.js.IJSHandlerDelegate;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.LogoutInfo;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.knb2.bridge.PhoneJsonData;
import com.sankuai.movie.notify.AccountNotifyManager;

import rx.Subscription;
import rx.functions.Action1;

public final class UserBridge {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static UserBridge getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 16698551)) {
            return (UserBridge) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 16698551);
        }
        return UserBridgeHolder.getInstance();
    }

    private UserBridge() {}

    /**
     * Subscription waiting for the first login event of the latest login call; each new wait
     * replaces it and unsubscribes the old one.
     */
    private Subscription pendingLogin;

    public final void getUserInfo(IJSHandlerDelegate<UserInfoResult> delegate) {
        if (PatchProxy.isSupport(new Object[]{delegate}, this, changeQuickRedirect, 2118086)) {
            PatchProxy.accessDispatch(new Object[]{delegate}, this, changeQuickRedirect, 2118086);
            return;
        }

        // A user who is not logged in still gets successCallback, marked by userId "-1" and an
        // errorMsg rather than by failCallback.
        PhoneJsonData data = new PhoneJsonData();
        AccountService accountService = AccountService.getInstance();
        if (accountService != null && accountService.isLoggedIn()) {
            data.userId = String.valueOf(accountService.getUserId());
            data.token = accountService.getToken2();
            data.mobile = accountService.getMobile();
            data.nickName = accountService.getNickName();
            data.avatarUrl = accountService.getAvatarUrl();
        } else {
            data.userId = "-1";
            data.errorMsg = "user not login.";
        }
        // uuid and hasPassword are filled in for both cases. hasPassword is 0 when UserCenter has
        // no user.
        data.uuid = DeviceInfo2.uuid;
        // UserCenter is asked separately from AccountService, so hasPassword reflects UserCenter's
        // user even when AccountService reports no login.
        User user = UserCenter.getInstance(MovieApplication.getAppContext()).getUser();
        if (user != null) {
            data.hasPassword = user.hasPassword;
        } else {
            data.hasPassword = 0;
        }
        delegate.successCallback(data);
    }

    /**
     * If a user is already logged in, this answers at once with the id and token and opens no
     * login screen. Otherwise it waits for the next login event and then opens
     * DrarevelLoginActivity.
     */
    public final void login(final IJSHandlerDelegate<LoginResult> delegate) {
        if (PatchProxy.isSupport(new Object[]{delegate}, this, changeQuickRedirect, 8555831)) {
            PatchProxy.accessDispatch(new Object[]{delegate}, this, changeQuickRedirect, 8555831);
            return;
        }

        AccountService accountService = AccountService.getInstance();
        // Without AccountService the login cannot be tracked, so the request fails at once.
        if (accountService == null) {
            LoginResult loginResult = new LoginResult();
            loginResult.errorMsg = "登录错误";
            delegate.failCallback(loginResult);
            return;
        } else if (accountService.isLoggedIn()) {
            UserInfoResult userInfoResult = new UserInfoResult();
            userInfoResult.userId = String.valueOf(accountService.getUserId());
            userInfoResult.token = accountService.getToken2();
            delegate.successCallback(userInfoResult);
            return;
        }
        // Because the instance is shared, a second login request cancels the first one's wait; the
        // earlier delegate then gets no callback from it.
        if (pendingLogin != null) {
            pendingLogin.unsubscribe();
        }
        // first() takes only the next login event, so each wait answers once; the subscription is
        // made before the login screen starts, so that event cannot arrive unobserved.
        final Subscription subscription = accountService.observeLoginEvents().first().subscribe(new Action1<AccountService.AccountEvent>() {
            @Override
            public final void call(AccountService.AccountEvent accountEvent) {
                handleLoginEvent(accountEvent);
            }

            private void handleLoginEvent(final AccountService.AccountEvent event) {
                final UserInfoResult userInfoResult = new UserInfoResult();
                // Only type 1 counts as success; any other event type fails with the generic login
                // error.
                if (event.type == 1) {
                    userInfoResult.userId = String.valueOf(event.userId);
                    userInfoResult.token = event.token;
                    delegate.successCallback(userInfoResult);
                } else {
                    userInfoResult.errorMsg = "登录错误";
                    delegate.failCallback(userInfoResult);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public final void call(Throwable throwable) {
                handleLoginError(throwable);
            }

            // A stream error is reported as the same generic login failure.
            private void handleLoginError(Throwable throwable) {
                final LoginResult loginResult = new LoginResult();
                loginResult.errorMsg = "登录错误";
                delegate.failCallback(loginResult);
            }
        });
        // Kept so the next login call can cancel this wait.
        pendingLogin = subscription;

        try {
            // A null JS host or activity, or a failed launch, lands in the catch below, which
            // cancels the wait so the delegate is not answered twice.
            delegate.getJsHost().getActivity().startActivity(new Intent(delegate.getContext(), DrarevelLoginActivity.class));
        } catch (Exception e) {
            subscription.unsubscribe();
            final LoginResult loginResult = new LoginResult();
            loginResult.errorMsg = "登录错误";
            delegate.failCallback(loginResult);
        }

    }

    public final void logout(IJSHandlerDelegate<LoginResult> delegate) {
        if (PatchProxy.isSupport(new Object[]{delegate}, this, changeQuickRedirect, 3088748)) {
            PatchProxy.accessDispatch(new Object[]{delegate}, this, changeQuickRedirect, 3088748);
            return;
        }

        AccountService accountService = AccountService.getInstance();
        if (accountService != null) {
            // The logout request is sent only for a logged-in user, but the delegate succeeds with
            // a null result either way.
            if (accountService.isLoggedIn()) {
                // Stays empty when there is no JS host, so the logout data then carries an empty
                // URL.
                String currentUrl = "";
                if (delegate.getJsHost() != null) {
                    currentUrl = delegate.getJsHost().getUrl();
                }
                LogoutInfo.KNBData  knbData = new LogoutInfo.KNBData(currentUrl);
                LogoutInfo mainLogoutInfo = new LogoutInfo("com.sankuai.movie", knbData, accountService.buildRequestParams());
                AccountNotifyManager.getInstance().logout(mainLogoutInfo);
            }
            delegate.successCallback(null);
        } else {
            // Without AccountService the failure carries a null result.
            delegate.failCallback(null);
        }
    }

    static final class UserBridgeHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final UserBridge INSTANCE = new UserBridge();

        public static UserBridge getInstance() {
            return INSTANCE;
        }
    }
}
