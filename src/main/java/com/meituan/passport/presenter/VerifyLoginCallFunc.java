/*
 * Sends the verify login for the stored task by passing the combiner's two strings, cast to
 * String, to VerifyLoginTask.callVerifyLogin.
 */
package com.meituan.passport.presenter;

import rx.functions.Func2;

public final class VerifyLoginCallFunc implements Func2 {
    public final VerifyLoginTask task;

    public VerifyLoginCallFunc(VerifyLoginTask task) {
        this.task = task;
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        return VerifyLoginTask.callVerifyLogin(this.task, (String) obj, (String) obj2);
    }
}
