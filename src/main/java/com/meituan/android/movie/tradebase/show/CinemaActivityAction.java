/*
 * Rx callback that casts each emitted item to CinemaActivityModel and passes it to the presenter's
 * onActivityClick; a value of any other type fails the cast.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.model.CinemaActivityModel;

import rx.functions.Action1;

public final class CinemaActivityAction implements Action1 {
    public final CinemaShowPresenter2 presenter;

    public CinemaActivityAction(CinemaShowPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.presenter.onActivityClick((CinemaActivityModel) obj);
    }
}
