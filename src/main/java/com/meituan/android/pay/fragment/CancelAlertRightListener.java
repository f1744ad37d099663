package com.meituan.android.pay.fragment;

import android.app.Dialog;

import com.meituan.android.paycommon.lib.utils.DialogUtils;

/**
 * The confirm page's leave alert, right button (its default text "Cancel"): the alert closes and
 * the page stays.
 */
final class CancelAlertRightListener implements DialogUtils.OnButtonClickListener {
    private final ConfirmPasswordFragment fragment;

    CancelAlertRightListener(ConfirmPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(Dialog dialog) {
    }
}
