/*
 * Holds a LoginPageInfoListener, a String and an Error given at construction. When its view is
 * clicked, it passes them and that View to the static LoginPageInfoListener._lambda$onError$127.
 * Every click first goes through PatchProxy with the class's static changeQuickRedirect, and it
 * reaches the forward only when isSupport returns false.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener that forwards arg$1, arg$2, the Error arg$3 and the clicked view to
 * LoginPageInfoListener._lambda$onError$127.
 */
public final class LoginInfoErrorHelpClick implements android.view.View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final LoginPageInfoListener arg$1;
    public final String arg$2;
    public final com.meituan.android.yoda.retrofit.Error arg$3;

    /**
     * Values are stored as given, with no null checks. The fields are final, so they cannot change
     * after construction.
     */
    public LoginInfoErrorHelpClick(LoginPageInfoListener enclosing, String str, com.meituan.android.yoda.retrofit.Error error) {
        this.arg$1 = enclosing;
        this.arg$2 = str;
        this.arg$3 = error;
    }

    public static android.view.View.OnClickListener lambdaFactory$(LoginPageInfoListener enclosing, String str, com.meituan.android.yoda.retrofit.Error error) {
        return new LoginInfoErrorHelpClick(enclosing, str, error);
    }

    @Override
    public final void onClick(View view) {
        Object[] params = {view};
        ChangeQuickRedirect redirect = LoginInfoErrorHelpClick.changeQuickRedirect;
        // Hand over to a hot patch when one is installed.
        if (PatchProxy.isSupport(params, this, redirect, false, "389ab5b31d156acb202184a8023681d8",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "389ab5b31d156acb202184a8023681d8");
            // Only one of the two paths runs per click: the dispatch or the forward below.
            return;
        }
        LoginPageInfoListener._lambda$onError$127(this.arg$1, this.arg$2, this.arg$3, view);
    }
}
