/*
 * Receives each SMS code result, casts it to SmsRequestCode and hands it to the stored task's
 * onSmsCodeReceived, which ignores a null value.
 */
package com.meituan.passport.presenter;

import com.meituan.passport.pojo.response.SmsRequestCode;
import com.meituan.passport.callback.Callback2;

public final class SmsCodeCallback2 implements Callback2 {
    public final SmsCodeTask task;

    public SmsCodeCallback2(SmsCodeTask smsCodeTask) {
        this.task = smsCodeTask;
    }

    @Override
    public final void onResult(Object obj) {
        SmsCodeTask.onSmsCodeStatic(this.task, (SmsRequestCode) obj);
    }
}
