/*
 * Binds a BindMobileTask to a confirm value, so that a two-string callback resends the bind-mobile
 * login with that confirm value in place of 0, the two strings coming last.
 */
package com.meituan.passport.presenter;

import rx.functions.Func2;

public final class BindMobileCodeCallFunc implements Func2 {
    public final BindMobileTask task;
    public final Integer confirm;

    public BindMobileCodeCallFunc(BindMobileTask bindMobileTask, Integer num) {
        this.task = bindMobileTask;
        this.confirm = num;
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        return BindMobileTask.bindMobileLoginWithCodeStatic(this.task, this.confirm, (String) obj, (String) obj2);
    }
}
