/*
 * Rx callback that pairs each emitted MovieCinema with the CinemaShowParam fixed at construction
 * and hands both to dispatchOnFirstCinemaLoaded on the captured presenter.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;

import rx.functions.Action1;

public final class CinemaRefreshConsumer implements Action1 {

    public final CinemaShowPresenter presenter;
    public final CinemaShowParam show;
    
    public CinemaRefreshConsumer(final CinemaShowPresenter presenter, final CinemaShowParam show) {
        super();
        this.presenter = presenter;
        this.show = show;
    }
    
    @Override
    public final void call(final Object o) {
        // Every emission is reported with the same show, because it is bound once in the
        // constructor.
        CinemaShowPresenter.dispatchOnFirstCinemaLoaded(this.presenter, this.show, (MovieCinema)o);
    }
}
