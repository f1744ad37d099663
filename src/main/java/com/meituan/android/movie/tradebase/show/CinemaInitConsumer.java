/*
 * Rx callback that casts each emitted value to MovieCinema and passes it to dispatchShowCinema on
 * the captured presenter; unlike its siblings it carries no CinemaShowParam.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;

import rx.functions.Action1;

public final class CinemaInitConsumer implements Action1 {

    public final CinemaShowPresenter presenter;
    
    public CinemaInitConsumer(final CinemaShowPresenter presenter) {
        super();
        this.presenter = presenter;
    }
    
    @Override
    public final void call(final Object o) {
        CinemaShowPresenter.dispatchShowCinema(this.presenter, (MovieCinema)o);
    }
}
