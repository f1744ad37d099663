package com.drarevel.android.pay.cashier.util;

import android.app.Dialog;
import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dialog tool class, used to handle operations related to dialog.
 */
public final class DialogUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Safely dismiss a Dialog.
     *
     * @param dialog Dialog to be dismissed.
     */
    public static void dismissDialog(final Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, changeQuickRedirect, 5407117)){
            PatchProxy.accessDispatch(new Object[]{dialog}, null, changeQuickRedirect, 5407117);
            return;
        }
        // dismiss throws IllegalArgumentException when the dialog's window is no longer attached,
        // for example after its activity is gone, and that case is ignored. A null dialog still
        // throws.
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * Safely dismiss a DialogInterface.
     *
     * @param dialogInterface DialogInterface to be dismissed.
     */
    public static void dismissDialog(final DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, null, changeQuickRedirect, 3295918)){
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, null, changeQuickRedirect, 3295918);
            return;
        }
        // Same rule as above: only IllegalArgumentException is swallowed.
        try {
            dialogInterface.dismiss();
        } catch (IllegalArgumentException ignored) {
        }
    }
}
