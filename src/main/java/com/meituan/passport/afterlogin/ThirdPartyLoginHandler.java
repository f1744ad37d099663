/*
 * Finishes a login obtained through an external platform. The constructor records the platform,
 * the login type and the access token, and derives a request code from the platform name. The
 * result handlers then log the user in with that code, report bind-phone status, report the
 * third-party login with the access token, record tracking events and set the app's login flag.
 * The fragment and activity paths run the same steps in a different order: the fragment path
 * records the tracking events before logging in, and the activity path records them after. Unlike
 * the other handlers, the login call here does not check sessionEnabled; only the event and
 * statistics tracker calls depend on flags.
 */
package com.meituan.passport.afterlogin;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.bindphone.BindPhoneActivity;
import com.meituan.passport.exception.track.OnekeyUnbindTracker;
import com.meituan.passport.exception.track.UnbindedLoginTracker;
import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.AppStateUtils;
import com.meituan.passport.utils.LoginStatistics;
import com.meituan.passport.utils.LoginTracker;
import com.meituan.passport.utils.LoginUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class ThirdPartyLoginHandler extends AbstractLoginHandler<User> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String accessToken;
    public int loginType;
    public String platform;
    /**
     * Passed as the fourth argument of LoginUtils.login, where LoginTrackingHandler passes 200.
     */
    public int requestCode;

    public ThirdPartyLoginHandler(FragmentActivity fragmentActivity, int loginType, String platform, String accessToken) {
        super(fragmentActivity);
        Object[] objArr = {fragmentActivity, Integer.valueOf(loginType), platform, accessToken};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4830704)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 4830704);
            return;
        }
        this.loginType = loginType;
        this.platform = platform;
        this.accessToken = accessToken;
        // TextUtils.equals tolerates a null platform. For null, or for any name other than the
        // three listed, requestCode keeps its default 0; for example, platform "other" logs in
        // with 0.
        if (TextUtils.equals(platform, "weixin")) {
            this.requestCode = 600;
        } else if (TextUtils.equals(platform, "tencent")) {
            this.requestCode = 700;
        } else if (TextUtils.equals(platform, "wangzheng")) {
            this.requestCode = 1300;
        }
    }

    @Override // com.meituan.passport.afterlogin.AbstractLoginHandler
    public final void handleFragment(User user, Fragment fragment) {
        thirdPartyLoginFragment(user, fragment);
    }

    @Override // com.meituan.passport.afterlogin.AbstractLoginHandler
    public final void handleActivity(User user, FragmentActivity fragmentActivity) {
        thirdPartyLoginActivity(user, fragmentActivity);
    }

    private void thirdPartyLoginFragment(User user, Fragment fragment) {
        String action;
        String statsAction;
        Object[] objArr = {user, fragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7645025)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 7645025);
            return;
        }
        // A finishing host activity skips every step below, including setting the login flag.
        if (fragment != null && !fragment.getActivity().isFinishing()) {
            LoginTracker loginTracker = LoginTracker.getInstance();
            FragmentActivity activity = fragment.getActivity();
            String loginPlatform = this.platform;
            // loginType 3 maps to "signup", and any other value, such as 1, maps to "login". The
            // same mapping is repeated for each of the three tracker calls.
            if (this.loginType == 3) {
                action = "signup";
            } else {
                action = "login";
            }
            // This call runs regardless of trackingEnabled and statsEnabled; only the two tracker
            // calls after it are controlled by those flags.
            loginTracker.trackLogin(activity, 1, loginPlatform, action);
            if (this.trackingEnabled) {
                LoginTracker.getInstance().trackLoginEvent(fragment.getActivity(), this.platform, this.loginType == 3 ? "signup" : "login", 1);
            }
            if (this.statsEnabled) {
                LoginTracker statsTracker = LoginTracker.getInstance();
                FragmentActivity statsActivity = fragment.getActivity();
                String statsPlatform = this.platform;
                if (this.loginType == 3) {
                    statsAction = "signup";
                } else {
                    statsAction = "login";
                }
                statsTracker.trackLoginStatistics(statsActivity, statsPlatform, statsAction, 1);
            }
            // On this path the three tracker calls above have already run when login is called.
            LoginUtils.login(user, fragment.getActivity(), 200, this.requestCode, true);
            reportBindPhoneStatus();
            LoginStatistics.getInstance().reportThirdPartyLogin(fragment.getActivity(), this.accessToken, this.platform, 2);
            // Set last, after every report, and only inside the guard.
            AppStateUtils.setLoginFlag(true);
        }
    }

    /**
     * BindPhoneActivity.isBindPhoneTag decides which tracker records the success. Both trackers
     * receive the platform; OnekeyUnbindTracker gets it through setLoginType before reportSuccess
     * is called with a null map.
     */
    private void reportBindPhoneStatus() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9576813)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9576813);
        } else if (BindPhoneActivity.isBindPhoneTag()) {
            UnbindedLoginTracker.reportSuccess(this.platform);
        } else {
            OnekeyUnbindTracker.setLoginType(this.platform);
            OnekeyUnbindTracker.reportSuccess((Map) null);
        }
    }

    private void thirdPartyLoginActivity(User user, FragmentActivity fragmentActivity) {
        String action;
        String statsAction;
        Object[] objArr = {user, fragmentActivity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 63627)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 63627);
        } else if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
            // On this path the login and the two reports come first and the tracker calls follow,
            // the reverse of the fragment path.
            LoginUtils.login(user, fragmentActivity, 200, this.requestCode, true);
            reportBindPhoneStatus();
            LoginStatistics.getInstance().reportThirdPartyLogin(fragmentActivity, this.accessToken, this.platform, 2);
            LoginTracker loginTracker = LoginTracker.getInstance();
            String loginPlatform = this.platform;
            if (this.loginType == 3) {
                action = "signup";
            } else {
                action = "login";
            }
            loginTracker.trackLogin(fragmentActivity, 1, loginPlatform, action);
            if (this.trackingEnabled) {
                LoginTracker.getInstance().trackLoginEvent(fragmentActivity, this.platform, this.loginType == 3 ? "signup" : "login", 1);
            }
            if (this.statsEnabled) {
                LoginTracker statsTracker = LoginTracker.getInstance();
                String statsPlatform = this.platform;
                if (this.loginType == 3) {
                    statsAction = "signup";
                } else {
                    statsAction = "login";
                }
                statsTracker.trackLoginStatistics(fragmentActivity, statsPlatform, statsAction, 1);
            }
            AppStateUtils.setLoginFlag(true);
        }
    }
}
