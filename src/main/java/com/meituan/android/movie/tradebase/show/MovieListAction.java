/*
 * Rx callback that casts each emitted item to a raw List and passes it to the presenter's
 * showPreferentialDialog.
 */
package com.meituan.android.movie.tradebase.show;

import java.util.List;

import rx.functions.Action1;

public final class MovieListAction implements Action1 {
    public final CinemaShowPresenter2 presenter;

    public MovieListAction(CinemaShowPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.presenter.showPreferentialDialog((List) obj);
    }
}
