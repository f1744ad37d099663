package com.meituan.android.wallet.bankcard.append;

import android.app.Dialog;

import com.meituan.android.paycommon.lib.utils.DialogUtils;

/**
 * The "select bank" button of the dialog shown when the card's bank must be picked by hand; the
 * dialog has closed when it runs, and the card form stays open for the user to enter the card
 * again.
 */
final class SelectBankClickListener implements DialogUtils.OnButtonClickListener {
    private final CardNumInputActivity activity;

    SelectBankClickListener(CardNumInputActivity activity) {
        this.activity = activity;
    }

    /** The picker that would answer onBankCardSelected is shown nowhere: the form stays as it is. */
    @Override
    public void onClick(Dialog dialog) {
    }
}
