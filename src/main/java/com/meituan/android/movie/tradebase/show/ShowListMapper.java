package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.model.MovieCinemaShowList;

import rx.functions.Func1;

/**
 * Rx map step; whatever dispatchFilterShows returns replaces the MovieCinemaShowList for every later
 * stage.
 */
public final class ShowListMapper implements Func1 {

    public final CinemaShowPresenter presenter;
    
    public ShowListMapper(final CinemaShowPresenter presenter) {
        super();
        this.presenter = presenter;
    }
    
    @Override
    public final Object call(final Object o) {
        return CinemaShowPresenter.dispatchFilterShows(this.presenter, (MovieCinemaShowList)o);
    }
}
