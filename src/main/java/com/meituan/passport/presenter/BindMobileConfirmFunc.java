/*
 * Turns each Integer in BindMobileTask.retry's stream into the Observable of confirmCode on the
 * stored task, casting the argument to Integer.
 */
package com.meituan.passport.presenter;

import rx.functions.Func1;

public final class BindMobileConfirmFunc implements Func1 {
    public final BindMobileTask task;

    public BindMobileConfirmFunc(BindMobileTask bindMobileTask) {
        this.task = bindMobileTask;
    }

    @Override
    public final Object call(Object obj) {
        return BindMobileTask.confirmCodeStatic(this.task, (Integer) obj);
    }
}
