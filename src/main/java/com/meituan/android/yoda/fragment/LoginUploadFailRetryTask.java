/*
 * Runnable posted by the upload-failure retry button; when run, it calls
 * LoginUploadFailDialogTask._lambda$null$129, which dismisses the dialog, clears verifyFlowBlock
 * and re-requests info.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginUploadFailRetryTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LoginUploadFailDialogTask outer;

    public LoginUploadFailRetryTask(LoginUploadFailDialogTask outer) {
        this.outer = outer;
    }

    /**
     * Returns a new Runnable on each call, bound to the given dialog task.
     */
    public static Runnable lambdaFactory$(LoginUploadFailDialogTask outer) {
        return new LoginUploadFailRetryTask(outer);
    }

    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = LoginUploadFailRetryTask.changeQuickRedirect;
        String str = "31691387991a976674afa2db653aa792";
        // When a patch applies, it runs instead and the retry body is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, str, 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, str);
            return;
        }
        LoginUploadFailDialogTask._lambda$null$129(this.outer);
    }
}
