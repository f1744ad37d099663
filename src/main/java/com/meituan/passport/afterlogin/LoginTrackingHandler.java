/*
 * Completes a login from a User result, passing 200 for both numeric arguments of LoginUtils.login
 * when sessionEnabled is on. On the activity path it also reports the login to LoginStatistics
 * when a non-zero bizId was supplied. The fragment constructor leaves bizId at 0, so a handler
 * built for a fragment never reaches that report.
 */
package com.meituan.passport.afterlogin;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.LoginStatistics;
import com.meituan.passport.utils.LoginUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginTrackingHandler extends AbstractLoginHandler<User> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A value of 0 skips the statistics report in loginWithActivity, and only the activity
     * constructor can set another value.
     */
    public int bizId;

    public LoginTrackingHandler(Fragment fragment) {
        super(fragment);
        Object[] objArr = {fragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5667770)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 5667770);
            return;
        }
        this.bizId = 0;
    }

    public LoginTrackingHandler(FragmentActivity fragmentActivity, int bizId) {
        super(fragmentActivity);
        Object[] objArr = {fragmentActivity, Integer.valueOf(bizId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4697865)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 4697865);
            return;
        }
        this.bizId = 0;
        this.bizId = bizId;
    }

    @Override // com.meituan.passport.afterlogin.AbstractLoginHandler
    public void handleFragment(User user, Fragment fragment) {
        loginWithFragment(user, fragment);
    }

    @Override // com.meituan.passport.afterlogin.AbstractLoginHandler
    public final void handleActivity(User user, FragmentActivity fragmentActivity) {
        loginWithActivity(user, fragmentActivity);
    }

    public void loginWithFragment(User user, Fragment fragment) {
        Object[] objArr = {user, fragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 13833329)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 13833329);
        } else if (fragment != null && fragment.isAdded() && this.sessionEnabled) {
            LoginUtils.login(user, fragment.getActivity(), 200, 200, true);
        }
    }

    private void loginWithActivity(User user, FragmentActivity fragmentActivity) {
        Object[] objArr = {user, fragmentActivity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16275462)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 16275462);
        } else if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
            if (this.sessionEnabled) {
                LoginUtils.login(user, fragmentActivity, 200, 200, true);
            }
            if (this.bizId != 0) {
                LoginStatistics.getInstance().reportLogin(fragmentActivity, this.bizId);
            }
        }
    }

    @Override // com.meituan.passport.afterlogin.AbstractLoginHandler
    public final void disableProgress(boolean flag) {
        this.progressEnabled = false;
    }
}
