/*
 * Receives the result of the send-code request and calls back into the SmsFragment it holds. On
 * success it starts the countdown, focuses the code field and opens the keyboard 200 ms later. If
 * the activity is finishing, it shows a context error instead. An error is first offered to
 * processError. If unhandled, a carried request code starts an extra check; otherwise sending is
 * enabled again.
 */
package com.meituan.android.yoda.fragment;

import android.text.TextUtils;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.util.ViewUtil;

/**
 * 发送短信验证码请求的回调
 */
class SmsSendCodeListener implements IRequestListener<YodaResult> {

    private final SmsFragment smsFragment;

    public SmsSendCodeListener(SmsFragment smsFragment) {
        this.smsFragment = smsFragment;
    }

    @Override
    public void onSuccess(String tag, YodaResult data) {
        smsFragment.idle();
        if (!smsFragment.isActivityFinishing()) {
            Utils.showSnackbar(smsFragment.getActivity(), R.string.yoda_sms_send_confirm_complete_tip);
            smsFragment.startCountDown();
            // 在发送验证码成功之后，应该把mConfirmCodeEditText获取到焦点。
            smsFragment.mConfirmCodeEditText.requestFocus();
            smsFragment.postDelayed(() -> {
                ViewUtil.showKeyboard(smsFragment.mConfirmCodeEditText);
            }, 200);
        } else {
            Utils.showSnackbar(smsFragment.getActivity(), Utils.getContextError().message);
        }
    }

    @Override
    public void onError(String tag, com.meituan.android.yoda.retrofit.Error error) {
        smsFragment.idle();
        // A true result means the error was fully handled, so the send button is left as
        // processError set it.
        if (smsFragment.processError(tag, error, true)) {
            return;
        }
        if (!smsFragment.isActivityFinishing()) {
            // 需要额外验证时，弹出对应的验证方式框。
            if (!TextUtils.isEmpty(error.requestCode)) {
                smsFragment.startExtraConfirm(error.requestCode);
            } else {
                // 激活重新发送的按钮。
                smsFragment.invalidateSendConfirmCodeBtn(true);
            }
        }
    }
}
