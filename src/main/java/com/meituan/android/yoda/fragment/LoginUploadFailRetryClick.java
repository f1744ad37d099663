/*
 * Forwards a click on the retry button of the upload-failure dialog to
 * LoginUploadFailDialogTask._lambda$run$130, which posts LoginUploadFailRetryTask to the
 * fragment's main handler.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener for the retry button of the upload-failure dialog. It holds the dialog task so
 * the static body can reach the fragment.
 */
public final class LoginUploadFailRetryClick implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LoginUploadFailDialogTask outer;

    public LoginUploadFailRetryClick(LoginUploadFailDialogTask outer) {
        this.outer = outer;
    }

    /**
     * Returns a new listener on each call, bound to the given task.
     */
    public static View.OnClickListener lambdaFactory$(LoginUploadFailDialogTask outer) {
        return new LoginUploadFailRetryClick(outer);
    }

    public final void onClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = LoginUploadFailRetryClick.changeQuickRedirect;
        String str = "e9a5a155a22c40e1e3b1b4c668a67670";
        // When a patch applies, it handles the click and the forward is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, str, 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, str);
            return;
        }
        LoginUploadFailDialogTask._lambda$run$130(this.outer, view);
    }
}
