/*
 * Rx callback that casts each emitted item to ListSelector and passes it to the presenter's
 * onMovieSelected; it keeps no other state.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.selection.ListSelector;

import rx.functions.Action1;

public final class ShowDataAction implements Action1 {
    public final CinemaShowPresenter2 presenter;

    public ShowDataAction(CinemaShowPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.presenter.onMovieSelected((ListSelector) obj);
    }
}
