package com.sankuai.movie.pay;

import android.app.AlertDialog;

import com.sankuai.common.utils.DialogUtils;

/**
 * Answers of the phone service: a sent code keeps the countdown going, a number bound elsewhere
 * asks for confirmation, a bound number shows the bind tip, and a failure shows the server's
 * message and gives the code button back.
 */
final class PhoneServiceListener implements PhoneService.Listener {
    private final PhoneBinder binder;

    PhoneServiceListener(PhoneBinder binder, byte unused) {
        this.binder = binder;
    }

    @Override
    public void onCodeSent() {
        DialogUtils.showToast(binder, "验证码已发送", false);
    }

    @Override
    public void onConfirmNeeded(String message) {
        binder.mHandler.sendEmptyMessage(2);
        new AlertDialog.Builder(binder).setTitle("绑定手机号").setMessage(message)
                .setPositiveButton("确定", binder.mConfirmListener)
                .setNegativeButton("取消", binder.mCancelListener)
                .show();
    }

    @Override
    public void onBound() {
        PhoneBinder.showBindTipDialog(binder);
    }

    @Override
    public void onFailed(String message) {
        binder.mHandler.sendEmptyMessage(2);
        DialogUtils.showToast(binder, message, false);
    }
}
