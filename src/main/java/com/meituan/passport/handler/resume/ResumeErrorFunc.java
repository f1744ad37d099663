/*
 * Adapts a ResumableHandler for onErrorResumeNext: each error is cast to Throwable and passed to
 * handleError, whose Observable replaces the failed one.
 */
package com.meituan.passport.handler.resume;

import rx.functions.Func1;

/**
 * passes the error to {@link ResumableHandler#handleError(Throwable)}.
 */
public final class ResumeErrorFunc implements Func1 {
    public final ResumableHandler handler;

    public ResumeErrorFunc(ResumableHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Object call(Object throwable) {
        return handler.handleError((Throwable) throwable);
    }
}
