/*
 * Adapts the withdraw-all dialog's cancel click to the activity: onClick passes both the stored
 * activity and the clicked dialog to a static method of WithdrawActivity.
 */
package com.meituan.android.payaccount.balance;

import android.app.Dialog;

import com.meituan.android.paybase.common.dialog.DialogHelper;

/**
 * The withdraw-all dialog's cancel button: the amount typed is cleared.
 */
final class WithdrawAllCancelListener implements DialogHelper.OnClickListener {
    private final WithdrawActivity activity;

    /**
     * Private so that a listener is only made through create, which returns it as the dialog's
     * listener type.
     */
    private WithdrawAllCancelListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    static DialogHelper.OnClickListener create(WithdrawActivity activity) {
        return new WithdrawAllCancelListener(activity);
    }

    @Override
    public void onClick(Dialog dialog) {
        WithdrawActivity.cancelWithdrawAllStatic(activity, dialog);
    }
}
