package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.model.MovieCinemaShowList;

import rx.functions.Action1;

/**
 * Forwards each emitted MovieCinemaShowList to dispatchReportEmptyShowList; values of any other type fail the
 * cast.
 */
public final class ShowListConsumer implements Action1 {

    public final CinemaShowPresenter presenter;
    
    public ShowListConsumer(final CinemaShowPresenter presenter) {
        super();
        this.presenter = presenter;
    }
    
    @Override
    public final void call(final Object o) {
        CinemaShowPresenter.dispatchReportEmptyShowList(this.presenter, (MovieCinemaShowList)o);
    }
}
