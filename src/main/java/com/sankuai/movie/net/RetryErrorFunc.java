/*
 * Function that RetryWhenFunc hands to flatMap: each error reaching retryWhen becomes
 * delegateErrorObservable(outer, retryTarget, cause), which either waits for verification or
 * re-emits the error.
 */
package com.sankuai.movie.net;

import rx.Observable;
import rx.functions.Func1;

public final class RetryErrorFunc implements Func1<Throwable, Observable<?>> {
    public final RetryWhenFunc outer;
    public final Object retryTarget;

    public RetryErrorFunc(RetryWhenFunc outer, Object retryTarget) {
        this.outer = outer;
        this.retryTarget = retryTarget;
    }

    @Override
    public final Observable<?> call(Throwable cause) {
        return RetryWhenFunc.delegateErrorObservable(outer, retryTarget, cause);
    }
}
