/*
 * Rx callback that pairs each emitted MovieCinema with the CinemaShowParam bound at construction
 * and forwards both to dispatchOnRefreshedCinema on the captured presenter.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;

import rx.functions.Action1;

public final class CinemaSuccessConsumer implements Action1 {

    public final CinemaShowPresenter presenter;
    public final CinemaShowParam show;
    
    public CinemaSuccessConsumer(final CinemaShowPresenter presenter, final CinemaShowParam show) {
        super();
        this.presenter = presenter;
        this.show = show;
    }
    
    @Override
    public final void call(final Object o) {
        // The same show is passed for every emission, because it is fixed in the constructor.
        CinemaShowPresenter.dispatchOnRefreshedCinema(this.presenter, this.show, (MovieCinema)o);
    }
}
