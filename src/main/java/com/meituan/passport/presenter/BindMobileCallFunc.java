/*
 * Passes its two call arguments, cast to String, to the stored task's bindMobileLogin through the
 * static bridge and returns that request's Observable.
 */
package com.meituan.passport.presenter;

import rx.functions.Func2;

public final class BindMobileCallFunc implements Func2 {
    public final BindMobileTask task;

    public BindMobileCallFunc(BindMobileTask bindMobileTask) {
        this.task = bindMobileTask;
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        return BindMobileTask.bindMobileLoginStatic(this.task, (String) obj, (String) obj2);
    }
}
