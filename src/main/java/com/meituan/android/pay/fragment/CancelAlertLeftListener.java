package com.meituan.android.pay.fragment;

import android.app.Dialog;

import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.paycommon.lib.utils.DialogUtils;

/**
 * The confirm page's leave alert, left button (its default text "OK"): the pay step ends cancelled.
 */
final class CancelAlertLeftListener implements DialogUtils.OnButtonClickListener {
    private final ConfirmPasswordFragment fragment;

    CancelAlertLeftListener(ConfirmPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(Dialog dialog) {
        PayActivity.cancelPay(fragment.getActivity(), "");
    }
}
