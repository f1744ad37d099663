/*
 * Wraps a LoginPageInfoListener in a Runnable whose run passes it to the static
 * LoginPageInfoListener._lambda$null$124, unless PatchProxy handles the call through the class's
 * static changeQuickRedirect.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Runnable that passes arg$1 to LoginPageInfoListener._lambda$null$124 when run.
 */
public final class LoginInfoNetCheckRetryTask implements java.lang.Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final LoginPageInfoListener arg$1;

    public LoginInfoNetCheckRetryTask(LoginPageInfoListener enclosing) {
        this.arg$1 = enclosing;
    }

    public static java.lang.Runnable lambdaFactory$(LoginPageInfoListener enclosing) {
        return new LoginInfoNetCheckRetryTask(enclosing);
    }

    @Override
    public final void run() {
        // run takes no arguments, so PatchProxy gets an empty array rather than null.
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = LoginInfoNetCheckRetryTask.changeQuickRedirect;
        // Hand over to a hot patch when one is installed.
        if (PatchProxy.isSupport(params, this, redirect, false, "262549ca5e9f47d719ed8caf0f572e02",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "262549ca5e9f47d719ed8caf0f572e02");
            return;
        }
        // Runs on whatever thread invokes run, because this class does no scheduling of its own.
        LoginPageInfoListener._lambda$null$124(this.arg$1);
    }
}
