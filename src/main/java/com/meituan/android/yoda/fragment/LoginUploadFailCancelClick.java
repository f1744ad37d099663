/*
 * Forwards a click on the cancel button of the upload-failure dialog to
 * LoginUploadFailDialogTask._lambda$run$131, which dismisses the dialog, clears verifyFlowBlock
 * and opens the cancel URL.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener for the cancel button of the upload-failure dialog. It holds the dialog task so
 * the static body can reach the fragment.
 */
public final class LoginUploadFailCancelClick implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LoginUploadFailDialogTask outer;

    public LoginUploadFailCancelClick(LoginUploadFailDialogTask outer) {
        this.outer = outer;
    }

    /**
     * Returns a new listener on each call, bound to the given task.
     */
    public static View.OnClickListener lambdaFactory$(LoginUploadFailDialogTask outer) {
        return new LoginUploadFailCancelClick(outer);
    }

    public final void onClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = LoginUploadFailCancelClick.changeQuickRedirect;
        String str = "6e77f84ea324d4f30848017acbe31f47";
        // When a patch applies, it handles the click and the forward is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, str, 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, str);
            return;
        }
        LoginUploadFailDialogTask._lambda$run$131(this.outer, view);
    }
}
