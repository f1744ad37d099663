/*
 * Bridges the view's show-selection stream to the presenter. Each value is cast to CinemaShowParam
 * and passed to loadCinemaShows; any other type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.show;

import rx.functions.Action1;

public final class ShowParamAction implements Action1 {
    public final CinemaShowPresenter presenter;

    public ShowParamAction(CinemaShowPresenter cinemaShowPresenter) {
        this.presenter = cinemaShowPresenter;
    }

    @Override
    public final void call(Object obj) {
        CinemaShowPresenter.dispatchLoadCinemaShows(this.presenter, (CinemaShowParam) obj);
    }
}
