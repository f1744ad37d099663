/*
 * Stateless error callback, shared through INSTANCE, that sends each Throwable to the static
 * logMovieDetailErrorStatic.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Action1;

public final class ErrorHandler implements Action1 {
    public static final ErrorHandler INSTANCE = new ErrorHandler();

    @Override
    public final void call(Object obj) {
        OrderDetailPresenter.logMovieDetailErrorStatic((Throwable) obj);
    }
}
