package com.drarevel.android.pay.cashier.util;

import android.app.Activity;
import android.app.ProgressDialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Progress dialog helper class, used for showing and dismissing the progress dialog.
 */
public final class ProgressHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ProgressDialog progressDialog;
    public Activity activity;

    /**
     * Constructor for the ProgressHelper class.
     *
     * @param activity The Activity on which the ProgressDialog will be shown.
     */
    public ProgressHelper(final Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 1761688)){
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 1761688);
            return;
        }
        // The activity is the dialog's context and must still be alive whenever showProgress runs.
        this.activity = activity;
    }

    /**
     * Shows a progress dialog with the specified message.
     *
     * @param message The message to be displayed in the progress dialog.
     */
    public final void showProgress(final String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 11791851)){
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 11791851);
            return;
        }
        // The dialog is created once and reused, and later calls only replace the message and show
        // it again. Touches outside do not close it, but back still can.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Dismisses the progress dialog if it has been created.
     */
    public final void dismissProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 867471)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 867471);
            return;
        }
        // Does nothing before the first showProgress. An IllegalArgumentException from a detached
        // window is swallowed by DialogUtils.
        if (progressDialog != null) {
            DialogUtils.dismissDialog(progressDialog);
        }
    }
}
