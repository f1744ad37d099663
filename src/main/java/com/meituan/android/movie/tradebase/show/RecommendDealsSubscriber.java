/*
 * Forwards every value from the recommend-deals refresh subject, cast to String, to
 * reloadCinemaShows. That method re-requests cinema info for the last stored parameter.
 */
package com.meituan.android.movie.tradebase.show;

import rx.functions.Action1;

public final class RecommendDealsSubscriber implements Action1 {
    public final CinemaShowPresenter presenter;

    public RecommendDealsSubscriber(CinemaShowPresenter cinemaShowPresenter) {
        this.presenter = cinemaShowPresenter;
    }

    @Override
    public final void call(Object obj) {
        CinemaShowPresenter.dispatchReloadCinemaShows(this.presenter, (String) obj);
    }
}
