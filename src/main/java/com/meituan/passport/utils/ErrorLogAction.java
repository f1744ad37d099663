/*
 * Shared stateless Action1 that casts each argument to Throwable and passes it to
 * ReactiveUtils.logError.
 */
package com.meituan.passport.utils;

import rx.functions.Action1;

public final class ErrorLogAction implements Action1 {

    public static final ErrorLogAction INSTANCE = new ErrorLogAction();

    @Override
    public final void call(Object throwable) {
        ReactiveUtils.logError((Throwable) throwable);
    }
}
