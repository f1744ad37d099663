/*
 * Adapts a raw Callback2 result for SmsCodePresenter: casts it to SmsRequestCode and hands it to
 * onSmsCodeReceived, which starts verification.
 */
package com.meituan.passport.presenter;

import com.meituan.passport.callback.Callback2;
import com.meituan.passport.pojo.response.SmsRequestCode;

public final class SmsCodeCallback implements Callback2 {

    public final SmsCodePresenter presenter;

    public SmsCodeCallback(SmsCodePresenter smsCodePresenter) {
        this.presenter = smsCodePresenter;
    }

    @Override
    public final void onResult(Object object) {
        presenter.onSmsCodeReceived((SmsRequestCode) object);
    }
}
