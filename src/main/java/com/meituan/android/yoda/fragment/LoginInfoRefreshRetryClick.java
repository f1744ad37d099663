/*
 * Holds a LoginPageInfoListener and on each click passes it with the clicked View to the static
 * LoginPageInfoListener._lambda$onError$123. PatchProxy may first run a dispatched replacement,
 * chosen through the class's static changeQuickRedirect.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener that hands arg$1 and the clicked view to
 * LoginPageInfoListener._lambda$onError$123.
 */
public final class LoginInfoRefreshRetryClick implements android.view.View.OnClickListener {

    /**
     * Static and not final, so one assignment changes the behaviour of every instance at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LoginPageInfoListener arg$1;

    public LoginInfoRefreshRetryClick(LoginPageInfoListener enclosing) {
        this.arg$1 = enclosing;
    }

    public static android.view.View.OnClickListener lambdaFactory$(LoginPageInfoListener enclosing) {
        return new LoginInfoRefreshRetryClick(enclosing);
    }

    @Override
    public final void onClick(View view) {
        Object[] params = {view};
        ChangeQuickRedirect redirect = LoginInfoRefreshRetryClick.changeQuickRedirect;
        // Hand over to a hot patch when one is installed.
        if (PatchProxy.isSupport(params, this, redirect, false, "556e30584df0f479163a33c6a8376ce7",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "556e30584df0f479163a33c6a8376ce7");
            return;
        }
        // Reached only when isSupport returned false.
        LoginPageInfoListener._lambda$onError$123(this.arg$1, view);
    }
}
