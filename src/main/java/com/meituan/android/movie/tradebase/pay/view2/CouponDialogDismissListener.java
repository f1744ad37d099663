/*
 * Forwards a dismissal of the coupon type dialog to CouponTypeDialog.dispatchDismiss, which runs
 * that dialog's private cleanup. onCreate sets an instance of this class as the dialog's dismiss
 * listener.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.content.DialogInterface;

public final class CouponDialogDismissListener implements DialogInterface.OnDismissListener {
    public final CouponTypeDialog dialog;

    public CouponDialogDismissListener(CouponTypeDialog couponTypeDialog) {
        this.dialog = couponTypeDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        CouponTypeDialog.dispatchDismiss(this.dialog, dialogInterface);
    }
}
