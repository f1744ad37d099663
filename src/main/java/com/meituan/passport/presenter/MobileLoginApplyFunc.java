package com.meituan.passport.presenter;

import rx.functions.Func2;

/**
 * Forwards its two String arguments, after the encrypted number, carrier and business type bound
 * at construction, to SmsCodePresenter.requestMobileLogin.
 */
public final class MobileLoginApplyFunc implements Func2 {
    public final SmsCodePresenter presenter;
    public final String phoneNumber;
    public final int carrier;
    public final int bizType;

    public MobileLoginApplyFunc(SmsCodePresenter presenter, String phoneNumber, int carrier, int bizType) {
        this.presenter = presenter;
        this.phoneNumber = phoneNumber;
        this.carrier = carrier;
        this.bizType = bizType;
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        return this.presenter.requestMobileLogin(this.phoneNumber, this.carrier, this.bizType, (String) obj, (String) obj2);
    }
}
