/*
 * Rx callback that casts each emitted value to Throwable and passes it to dispatchOnShowListError;
 * it carries no CinemaShowParam.
 */
package com.meituan.android.movie.tradebase.show;

import rx.functions.Action1;

public final class ErrorConsumer implements Action1 {

    public final CinemaShowPresenter presenter;
    
    public ErrorConsumer(final CinemaShowPresenter presenter) {
        super();
        this.presenter = presenter;
    }
    
    @Override
    public final void call(final Object o) {
        CinemaShowPresenter.dispatchOnShowListError(this.presenter, (Throwable)o);
    }
}
