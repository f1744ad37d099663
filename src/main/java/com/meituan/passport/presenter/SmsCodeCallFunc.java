/*
 * A bridge used by sendSmsCode. The combiner's two strings go to the stored task's
 * bindMobileObservable, which sends the bind-mobile-code request.
 */
package com.meituan.passport.presenter;

import rx.functions.Func2;

public final class SmsCodeCallFunc implements Func2 {
    public final SmsCodeTask task;

    public SmsCodeCallFunc(SmsCodeTask smsCodeTask) {
        this.task = smsCodeTask;
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        return SmsCodeTask.bindMobileStatic(this.task, (String) obj, (String) obj2);
    }
}
