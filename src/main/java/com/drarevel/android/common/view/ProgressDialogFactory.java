/*
 * Builds a ProgressDialogFragment that shows a given message. createProgressDialog forwards to
 * createDialog, which makes the fragment, sets the message and clears its cancel listener. Each
 * method first asks Robust's PatchProxy whether to redirect the call, and if so returns what
 * accessDispatch returns.
 */
package com.drarevel.android.common.view;

import android.content.Context;
import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProgressDialogFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static ProgressDialogFragment createProgressDialog(Context context, CharSequence message) {
        Object[] objArr = {context, message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5969358)) {
            return (ProgressDialogFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5969358);
        }
        return createDialog(context, message, null);
    }

    private static ProgressDialogFragment createDialog(Context context, CharSequence message, DialogInterface.OnCancelListener onCancelListener) {
        Object[] objArr = {context, message, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14536884)) {
            return (ProgressDialogFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14536884);
        }
        // A new fragment is made on each call, so every caller owns its own instance and decides
        // when to show it; nothing is shown here.
        ProgressDialogFragment dialog = ProgressDialogFragment.newInstance();
        dialog.setMessage(message);
        dialog.setCancelListener((DialogInterface.OnCancelListener) null);
        return dialog;
    }
}
