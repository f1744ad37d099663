/*
 * Rx callback that casts each emitted value to CinemaShowParam and passes it to
 * dispatchRefreshCinemaInfo on the captured presenter.
 */
package com.meituan.android.movie.tradebase.show;

import rx.functions.Action1;

public final class ShowSelectConsumer implements Action1 {

    public final CinemaShowPresenter presenter;
    
    public ShowSelectConsumer(final CinemaShowPresenter presenter) {
        super();
        this.presenter = presenter;
    }
    
    @Override
    public final void call(final Object o) {
        CinemaShowPresenter.dispatchRefreshCinemaInfo(this.presenter, (CinemaShowParam)o);
    }
}
