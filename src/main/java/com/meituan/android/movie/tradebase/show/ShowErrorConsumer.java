/*
 * Rx callback that casts each emitted value to Throwable and passes it to
 * dispatchOnRefreshJustCinemaError, together with the presenter and CinemaShowParam fixed at
 * construction.
 */
package com.meituan.android.movie.tradebase.show;

import rx.functions.Action1;

public final class ShowErrorConsumer implements Action1 {

    public final CinemaShowPresenter presenter;
    public final CinemaShowParam show;
    
    public ShowErrorConsumer(final CinemaShowPresenter presenter, final CinemaShowParam show) {
        super();
        this.presenter = presenter;
        this.show = show;
    }
    
    @Override
    public final void call(final Object o) {
        // A value that is not a Throwable fails the cast here.
        CinemaShowPresenter.dispatchOnRefreshJustCinemaError(this.presenter, this.show, (Throwable)o);
    }
}
