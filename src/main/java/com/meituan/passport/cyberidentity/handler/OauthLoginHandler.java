/*
 * Completes a successful network identity login. The base handler's two entry points receive the
 * result as an Object, cast it to User and pass it, with a FragmentActivity, into
 * handleLoginSuccess. That method logs, sends the end, success, status and result reports with the
 * success value 1, and then hands the user to LoginUtils.login. The request type given to the
 * constructor goes into the success statistics.
 */
package com.meituan.passport.cyberidentity.handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.afterlogin.AbstractLoginHandler;
import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.LoginStatistics;
import com.meituan.passport.utils.LoginTracker;
import com.meituan.passport.utils.LoginUtils;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OauthLoginHandler extends AbstractLoginHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String requestType;

    @Override
    public final void handleFragment(Object o, Fragment fragment) {
        // The cast throws ClassCastException if the result is not a User; the same holds for
        // handleActivity.
        onLoginSuccessFragment((User) o, fragment);
    }

    @Override
    public final void handleActivity(Object o, FragmentActivity fragmentActivity) {
        onLoginSuccess((User) o, fragmentActivity);
    }

    public OauthLoginHandler(FragmentActivity fragmentActivity, String str) {
        super(fragmentActivity);
        Object[] objArr = {fragmentActivity, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the patch hook takes over, requestType is never assigned and the success statistics
        // receive null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12981555)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12981555);
            return;
        }
        this.requestType = str;
    }

    private void onLoginSuccessFragment(User user, Fragment fragment) {
        Object[] objArr = {user, fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7309069)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7309069);
        } else if (fragment != null) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                handleLoginSuccess(user, activity);
            }
        }
    }

    private void onLoginSuccess(User user, FragmentActivity fragmentActivity) {
        Object[] objArr = {user, fragmentActivity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4772054)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4772054);
        } else if (fragmentActivity != null) {
            handleLoginSuccess(user, fragmentActivity);
        }
    }

    private void handleLoginSuccess(User user, FragmentActivity fragmentActivity) {
        Object[] objArr = {user, fragmentActivity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3561353)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3561353);
        } else if (user != null) {
            PassportLogger.logWarn("OauthLoginHandler.successCallBacks", "", "");
            LoginTracker.getInstance().reportLoginEnd(fragmentActivity, "wangzheng", "login");
            LoginStatistics.getInstance().reportSuccess(fragmentActivity, this.requestType, "wangzheng", 1);
            LoginTracker.getInstance().reportLoginStatus(fragmentActivity, "wangzheng", "login", 1);
            LoginTracker.getInstance().reportLoginResult(fragmentActivity, 1, "wangzheng", "login");
            // Login runs only after all reports have been sent, using progressEnabled from the
            // base handler; 700 and 1300 are passed through unchanged.
            LoginUtils.login(user, fragmentActivity, 700, 1300, this.progressEnabled);
        }
    }
}
