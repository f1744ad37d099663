/*
 * doOnError callback that passes each Throwable, with the bound params and value, to
 * BaseMovieService2.handleError, which attaches a cause without stopping the error.
 */
package com.meituan.android.movie.tradebase.service;

import rx.functions.Action1;

public final class ErrorCauseAction implements Action1 {
    public final Object params;
    public final Object value;

    public ErrorCauseAction(Object params, Object value) {
        this.params = params;
        this.value = value;
    }

    @Override
    public final void call(Object obj) {
        BaseMovieService2.handleError(this.params, this.value, (Throwable) obj);
    }
}
