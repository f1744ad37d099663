/*
 * Forwards its two call arguments, cast to String, to LoginCodeTask.requestLoginCode for the
 * stored task and returns whatever that gives.
 */
package com.meituan.passport.presenter;

import rx.functions.Func2;

public final class LoginCodeCallFunc implements Func2 {
    public final LoginCodeTask task;

    public LoginCodeCallFunc(LoginCodeTask task) {
        this.task = task;
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        return LoginCodeTask.requestLoginCode(this.task, (String) obj, (String) obj2);
    }
}
