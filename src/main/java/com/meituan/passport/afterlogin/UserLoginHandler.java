/*
 * Completes a plain user login by passing the User and the host activity to LoginUtils.login, with
 * 100 for both numeric arguments. The login runs only while the host is still usable and
 * sessionEnabled is on. Unlike LoginTrackingHandler it makes no statistics report, and it reads no
 * flag other than sessionEnabled.
 */
package com.meituan.passport.afterlogin;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.LoginUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserLoginHandler extends AbstractLoginHandler<User> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UserLoginHandler(Fragment fragment) {
        super(fragment);
        Object[] objArr = {fragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // No return follows the dispatch because this constructor sets nothing itself; the
        // superclass constructor has already run.
        if (PatchProxy.isSupport(objArr, this, redirect, 15626208)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15626208);
        }
    }

    public UserLoginHandler(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        Object[] objArr = {fragmentActivity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10594604)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 10594604);
        }
    }

    @Override // com.meituan.passport.afterlogin.AbstractLoginHandler
    public void handleFragment(User user, Fragment fragment) {
        // handleFragment and loginWithFragment are not final, so a subclass can replace the
        // fragment path while handleActivity stays fixed.
        loginWithFragment(user, fragment);
    }

    @Override // com.meituan.passport.afterlogin.AbstractLoginHandler
    public final void handleActivity(User user, FragmentActivity fragmentActivity) {
        loginWithActivity(user, fragmentActivity);
    }

    public void loginWithFragment(User user, Fragment fragment) {
        Object[] objArr = {user, fragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1865624)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 1865624);
        } else if (fragment != null && fragment.isAdded() && this.sessionEnabled) {
            LoginUtils.login(user, fragment.getActivity(), 100, 100, true);
        }
    }

    private void loginWithActivity(User user, FragmentActivity fragmentActivity) {
        Object[] objArr = {user, fragmentActivity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 674780)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 674780);
        } else if (fragmentActivity != null && !fragmentActivity.isFinishing() && this.sessionEnabled) {
            LoginUtils.login(user, fragmentActivity, 100, 100, true);
        }
    }
}
