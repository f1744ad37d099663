/*
 * Receives the untyped Callback2 result and forwards it, cast to SmsRequestCode, to the fragment's
 * onSmsCodeResult.
 */
package com.meituan.passport.outer;

import com.meituan.passport.callback.Callback2;
import com.meituan.passport.pojo.response.SmsRequestCode;

//Callback<SmsRequestCode>
public final class OuterSmsCodeCallback implements Callback2 {

    public final OuterMobileIndexFragment fragment;

    public OuterSmsCodeCallback(OuterMobileIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object o) {
        // A result of any other type throws ClassCastException here.
        fragment.onSmsCodeResult((SmsRequestCode) o);
    }
}
