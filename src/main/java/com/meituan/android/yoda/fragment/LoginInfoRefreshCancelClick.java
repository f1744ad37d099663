/*
 * Stores a LoginPageInfoListener and a String, and on each click sends them with the clicked View
 * to the static LoginPageInfoListener._lambda$onError$122. PatchProxy is consulted first with the
 * class's static changeQuickRedirect, and when it takes the call the click ends there.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener that passes arg$1, arg$2 and the clicked view to
 * LoginPageInfoListener._lambda$onError$122.
 */
public final class LoginInfoRefreshCancelClick implements android.view.View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final LoginPageInfoListener arg$1;
    public final String arg$2;

    public LoginInfoRefreshCancelClick(LoginPageInfoListener enclosing, String str) {
        this.arg$1 = enclosing;
        this.arg$2 = str;
    }

    /**
     * Returns a new listener per call, so two calls with equal arguments still give distinct
     * objects.
     */
    public static android.view.View.OnClickListener lambdaFactory$(LoginPageInfoListener enclosing, String str) {
        return new LoginInfoRefreshCancelClick(enclosing, str);
    }

    @Override
    public final void onClick(View view) {
        Object[] params = {view};
        // Copied to a local so the check and the dispatch below share one read of the static
        // field.
        ChangeQuickRedirect redirect = LoginInfoRefreshCancelClick.changeQuickRedirect;
        // Hand over to a hot patch when one is installed.
        if (PatchProxy.isSupport(params, this, redirect, false, "70015417df70e19102a3977ea3a69dc1",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "70015417df70e19102a3977ea3a69dc1");
            return;
        }
        LoginPageInfoListener._lambda$onError$122(this.arg$1, this.arg$2, view);
    }
}
