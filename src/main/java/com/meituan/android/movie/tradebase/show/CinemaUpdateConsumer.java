/*
 * Rx callback that casts each emitted value to MovieCinema and forwards it to
 * dispatchReportEmptyCinema on the presenter captured at construction.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;

import rx.functions.Action1;

public final class CinemaUpdateConsumer implements Action1 {

    public final CinemaShowPresenter presenter;
    
    public CinemaUpdateConsumer(final CinemaShowPresenter presenter) {
        super();
        this.presenter = presenter;
    }
    
    @Override
    public final void call(final Object o) {
        // A value of any other type fails the cast.
        CinemaShowPresenter.dispatchReportEmptyCinema(this.presenter, (MovieCinema)o);
    }
}
