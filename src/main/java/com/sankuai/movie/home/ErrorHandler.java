/*
 * A shared, stateless Rx error callback that casts its argument to Throwable and passes it to
 * MovieOverseasHomeVM.reportError.
 */
package com.sankuai.movie.home;

import rx.functions.Action1;

public final class ErrorHandler implements Action1 {
    public static final ErrorHandler instance = new ErrorHandler();

    @Override
    public final void call(Object obj) {
        MovieOverseasHomeVM.reportError((Throwable) obj);
    }
}
