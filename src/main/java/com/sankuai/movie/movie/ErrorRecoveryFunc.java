/*
 * A shared, stateless function given to onErrorResumeNext in BoxOfficeView; it forwards each error
 * to emptyObservable, which emits null.
 */
package com.sankuai.movie.movie;

import rx.functions.Func1;

public final class ErrorRecoveryFunc implements Func1 {
    public static final ErrorRecoveryFunc instance = new ErrorRecoveryFunc();

    @Override
    public final Object call(Object obj) {
        return BoxOfficeView.emptyObservable((Throwable) obj);
    }
}
