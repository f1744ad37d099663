package com.sankuai.movie.pay;

import android.text.TextUtils;
import android.view.View;

/**
 * The bind button binds the number with the typed code, once both pass and the number is the one
 * the code was asked for.
 */
final class BindClickListener implements View.OnClickListener {
    private final PhoneBinder binder;

    BindClickListener(PhoneBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View view) {
        if (!PhoneBinder.checkNewPhone(binder) || !PhoneBinder.checkCode(binder)) {
            return;
        }
        if (!TextUtils.equals(binder.mCodePhone, binder.mNewPhoneEdit.getText().toString())) {
            PhoneBinder.showPhoneMismatchDialog(binder);
            return;
        }
        binder.mService.bind(PhoneBinder.buildBindParams(binder));
    }
}
