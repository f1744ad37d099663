package com.meituan.android.pay.fragment;

import android.app.Dialog;

import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.paycommon.lib.utils.DialogUtils;

/**
 * The leave alert's button that gives up setting the pay password: the pay step ends cancelled.
 */
final class CancelClickListener implements DialogUtils.OnButtonClickListener {
    private final SetPasswordFragment fragment;

    CancelClickListener(SetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(Dialog dialog) {
        PayActivity.cancelPay(fragment.getActivity(), "");
    }
}
