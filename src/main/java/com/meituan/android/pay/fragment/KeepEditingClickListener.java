package com.meituan.android.pay.fragment;

import android.app.Dialog;

import com.meituan.android.paycommon.lib.utils.DialogUtils;

/**
 * The leave alert's button that stays on the page: the alert closes and the digits typed stay.
 */
final class KeepEditingClickListener implements DialogUtils.OnButtonClickListener {
    private final SetPasswordFragment fragment;

    KeepEditingClickListener(SetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(Dialog dialog) {
    }
}
