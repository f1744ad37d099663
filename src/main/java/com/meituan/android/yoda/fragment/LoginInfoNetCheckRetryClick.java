/*
 * Holds a LoginPageInfoListener and on each click passes it and the clicked View to the static
 * LoginPageInfoListener._lambda$onError$125. Before that, PatchProxy can take the call when
 * isSupport approves it for the class's static changeQuickRedirect.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener that forwards arg$1 and the clicked view to
 * LoginPageInfoListener._lambda$onError$125.
 */
public final class LoginInfoNetCheckRetryClick implements android.view.View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and set only by the constructor. The View is not stored; it comes fresh from each
     * click.
     */
    public final LoginPageInfoListener arg$1;

    public LoginInfoNetCheckRetryClick(LoginPageInfoListener enclosing) {
        this.arg$1 = enclosing;
    }

    public static android.view.View.OnClickListener lambdaFactory$(LoginPageInfoListener enclosing) {
        return new LoginInfoNetCheckRetryClick(enclosing);
    }

    @Override
    public final void onClick(View view) {
        Object[] params = {view};
        ChangeQuickRedirect redirect = LoginInfoNetCheckRetryClick.changeQuickRedirect;
        // Hand over to a hot patch when one is installed.
        if (PatchProxy.isSupport(params, this, redirect, false, "e67d0883f0c1bdb0bbf0578d9d4f4db8",
                4611686018427387904L)) {
            // Uses the same identifier string and params as the isSupport check, so the dispatch
            // matches the method that was checked.
            PatchProxy.accessDispatch(params, this, redirect, false, "e67d0883f0c1bdb0bbf0578d9d4f4db8");
            return;
        }
        LoginPageInfoListener._lambda$onError$125(this.arg$1, view);
    }
}
