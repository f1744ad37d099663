/*
 * Carries a LoginCodeTask with a stored mobile and code. It forwards them, followed by the two
 * String call arguments, to LoginCodeTask.requestLogin and returns that result.
 */
package com.meituan.passport.presenter;

import rx.functions.Func2;

public final class BindPhoneCallFunc implements Func2 {
    public final LoginCodeTask task;
    public final String mobile;
    public final String code;

    public BindPhoneCallFunc(LoginCodeTask task, String mobile, String code) {
        this.task = task;
        this.mobile = mobile;
        this.code = code;
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        return LoginCodeTask.requestLogin(this.task, this.mobile, this.code, (String) obj, (String) obj2);
    }
}
