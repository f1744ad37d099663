/*
 * Each run is first offered to PatchProxy, which may run a patch and skip the rest. Otherwise the
 * stored callback goes to the static method that the class comment names.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Runnable that holds a LoginPageInfoListener instance, not the fragment, and passes it to
 * _lambda$onSuccess$121.
 */
public final class LoginStartPreviewTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final LoginPageInfoListener arg$1;

    public LoginStartPreviewTask(LoginPageInfoListener callback) {
        this.arg$1 = callback;
    }

    /**
     * The factory adds nothing beyond the public constructor. It returns a new task on each call,
     * typed as a plain Runnable.
     */
    public static Runnable lambdaFactory$(LoginPageInfoListener callback) {
        return new LoginStartPreviewTask(callback);
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = LoginStartPreviewTask.changeQuickRedirect;
        // objArr is empty because run takes no arguments, so a dispatched patch receives only this
        // task.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5f4d48f32b05f7e55c2838ba97c5e472", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5f4d48f32b05f7e55c2838ba97c5e472");
            return;
        }
        LoginPageInfoListener._lambda$onSuccess$121(this.arg$1);
    }
}
