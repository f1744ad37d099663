/*
 * Wraps one ProgressDialogFragment for a FragmentActivity so callers can show and hide a progress
 * message repeatedly. The public constructor chains down to the two-argument one, which builds the
 * fragment with an empty message through ProgressDialogFactory and stores the activity.
 * showProgress updates the message and cancelability, and adds the fragment only while the showing
 * flag is false. dismissProgress removes the fragment and clears the flag, so the two calls are
 * meant to alternate.
 */
package com.drarevel.android.common.view;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProgressDialogHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ProgressDialogFragment dialog;

    /**
     * Keeps the same fragment from being added twice; only showProgress sets it and only
     * dismissProgress clears it.
     */
    public boolean showing;
    public FragmentActivity activity;

    public ProgressDialogHolder(FragmentActivity activity) {
        this(activity, -1);
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10221011)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10221011);
        }
    }

    private ProgressDialogHolder(FragmentActivity activity, int loadingResId) {
        this(activity, "");
        Object[] objArr = {activity, -1};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13558407)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13558407);
        }
    }

    private ProgressDialogHolder(FragmentActivity activity, CharSequence content) {
        Object[] objArr = new Object[2];
        objArr[0] = activity;
        objArr[1] = content;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3484190)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3484190);
            return;
        }
        dialog = ProgressDialogFactory.createProgressDialog(activity, content);
        this.activity = activity;
    }

    public final void showProgress(CharSequence content, boolean cancelable) {
        Object[] objArr = new Object[2];
        objArr[0] = content;
        // The boolean goes to the redirect check as a byte, 1 for true and 0 for false.
        objArr[1] = (byte) (cancelable ? 1 : 0);
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8924859)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8924859);
            return;
        }
        dialog.setMessage(content);
        dialog.setCancelable(cancelable);
        if (!showing) {
            // The tag includes the message, so showing "Saving" gives the tag
            // ProgressDialogHolder_TAG:Saving.
            dialog.show(activity.getSupportFragmentManager(), "ProgressDialogHolder_TAG:" + content);
            showing = true;
        }
    }

    public final void dismissProgress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9537256)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9537256);
            return;
        }
        // Allowing state loss lets the dismissal go through after the activity has saved its
        // state, where a plain dismiss would throw.
        dialog.dismissAllowingStateLoss();
        showing = false;
    }
}
