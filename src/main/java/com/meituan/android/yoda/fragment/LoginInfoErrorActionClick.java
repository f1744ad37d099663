/*
 * Stores a LoginPageInfoListener, a String and an Error, and on each click forwards them with the
 * clicked View to the static LoginPageInfoListener._lambda$onError$128. onClick first asks
 * PatchProxy about the class-wide changeQuickRedirect, and when isSupport answers true the
 * dispatched replacement runs instead of the forward.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener that forwards arg$1, arg$2, the Error arg$3 and the clicked view to
 * LoginPageInfoListener._lambda$onError$128.
 */
public final class LoginInfoErrorActionClick implements android.view.View.OnClickListener {

    /**
     * Static, so one redirect value is shared by every instance. onClick reads it once into a
     * local, so both PatchProxy calls see the same value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LoginPageInfoListener arg$1;
    public final String arg$2;
    public final com.meituan.android.yoda.retrofit.Error arg$3;

    public LoginInfoErrorActionClick(LoginPageInfoListener enclosing, String str, com.meituan.android.yoda.retrofit.Error error) {
        this.arg$1 = enclosing;
        this.arg$2 = str;
        this.arg$3 = error;
    }

    public static android.view.View.OnClickListener lambdaFactory$(LoginPageInfoListener enclosing, String str, com.meituan.android.yoda.retrofit.Error error) {
        return new LoginInfoErrorActionClick(enclosing, str, error);
    }

    @Override
    public final void onClick(View view) {
        Object[] params = {view};
        ChangeQuickRedirect redirect = LoginInfoErrorActionClick.changeQuickRedirect;
        // Hand over to a hot patch when one is installed.
        if (PatchProxy.isSupport(params, this, redirect, false, "6425e3c15d84b15d9835003ae04f7e47",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "6425e3c15d84b15d9835003ae04f7e47");
            // Returning here stops the forward from also running after the dispatch.
            return;
        }
        LoginPageInfoListener._lambda$onError$128(this.arg$1, this.arg$2, this.arg$3, view);
    }
}
