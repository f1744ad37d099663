/*
 * Routes RxJava errors from SearchTimer.startTimer to SearchTimer.onTimerError, casting each value
 * to Throwable.
 */
package com.sankuai.movie.movie.search;

import rx.functions.Action1;

public final class ErrorAction implements Action1 {
    public static final ErrorAction INSTANCE = new ErrorAction();

    @Override
    public final void call(Object o) {
        SearchTimer.onTimerError((Throwable) o);
    }

}
