package com.sankuai.movie.pay;

import android.text.TextUtils;
import android.view.View;

/**
 * The code button: once the new number passes (and, where a number is bound, the bound one is
 * typed), a code is asked for that number and the button counts down 60 seconds.
 */
final class GetCodeClickListener implements View.OnClickListener {
    private final PhoneBinder binder;

    GetCodeClickListener(PhoneBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View view) {
        if (!PhoneBinder.checkNewPhone(binder)) {
            return;
        }
        if (!TextUtils.isEmpty(binder.mPhone) && TextUtils.isEmpty(binder.mOldPhoneEdit.getText().toString())) {
            PhoneBinder.showOldPhoneMissingDialog(binder);
            return;
        }
        binder.mCodePhone = binder.mNewPhoneEdit.getText().toString();
        binder.mGetCodeButton.setEnabled(false);
        PhoneBinder.resetCountdown(60);
        binder.mHandler.sendEmptyMessage(0);
        binder.mService.sendCode(PhoneBinder.buildVerifyParams(binder));
    }
}
