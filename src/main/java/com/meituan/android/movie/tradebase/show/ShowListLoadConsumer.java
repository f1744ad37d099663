/*
 * Rx callback that forwards each emitted MovieCinemaShowList to dispatchOnShowListLoaded, together
 * with the refresh flag fixed at construction.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.model.MovieCinemaShowList;

import rx.functions.Action1;

public final class ShowListLoadConsumer implements Action1 {

    public final CinemaShowPresenter presenter;
    /**
     * The flag is bound once, so one instance reports every emission with the same value; true and
     * false each need their own instance.
     */
    public final boolean refresh;
    
    public ShowListLoadConsumer(final CinemaShowPresenter presenter, final boolean refresh) {
        super();
        this.presenter = presenter;
        this.refresh = refresh;
    }
    
    @Override
    public final void call(final Object o) {
        CinemaShowPresenter.dispatchOnShowListLoaded(this.presenter, this.refresh, (MovieCinemaShowList)o);
    }
}
