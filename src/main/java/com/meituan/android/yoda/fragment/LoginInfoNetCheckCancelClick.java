/*
 * Keeps a LoginPageInfoListener and a String. On a click it hands them, with the clicked View, to
 * the static LoginPageInfoListener._lambda$onError$126, unless PatchProxy takes the call under the
 * class's static changeQuickRedirect.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener that forwards arg$1, arg$2 and the clicked view to
 * LoginPageInfoListener._lambda$onError$126.
 */
public final class LoginInfoNetCheckCancelClick implements android.view.View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final LoginPageInfoListener arg$1;
    public final String arg$2;

    public LoginInfoNetCheckCancelClick(LoginPageInfoListener enclosing, String str) {
        this.arg$1 = enclosing;
        this.arg$2 = str;
    }

    /**
     * Each call builds a new instance, and the return type exposes only OnClickListener to
     * callers.
     */
    public static android.view.View.OnClickListener lambdaFactory$(LoginPageInfoListener enclosing, String str) {
        return new LoginInfoNetCheckCancelClick(enclosing, str);
    }

    @Override
    public final void onClick(View view) {
        // The View is the only argument onClick receives, so it is the sole entry in the array
        // given to both PatchProxy calls.
        Object[] params = {view};
        ChangeQuickRedirect redirect = LoginInfoNetCheckCancelClick.changeQuickRedirect;
        // Hand over to a hot patch when one is installed.
        if (PatchProxy.isSupport(params, this, redirect, false, "4a4ce3122cee1a4ebf14a9367eceff2b",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "4a4ce3122cee1a4ebf14a9367eceff2b");
            return;
        }
        LoginPageInfoListener._lambda$onError$126(this.arg$1, this.arg$2, view);
    }
}
