package com.meituan.android.payaccount.balance;

import android.app.Dialog;

import com.meituan.android.paybase.common.dialog.DialogHelper;

/**
 * The withdraw-all dialog's confirm button: the most that can be withdrawn is typed in.
 */
final class WithdrawAllConfirmListener implements DialogHelper.OnClickListener {
    private final WithdrawActivity activity;

    private WithdrawAllConfirmListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    static DialogHelper.OnClickListener create(WithdrawActivity activity) {
        return new WithdrawAllConfirmListener(activity);
    }

    @Override
    public void onClick(Dialog dialog) {
        WithdrawActivity.confirmWithdrawAllStatic(activity, dialog);
    }
}
