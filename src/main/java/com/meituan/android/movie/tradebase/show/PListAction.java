/*
 * Rx callback that casts each emitted item to PList and passes it to the presenter's onPlistClick;
 * it keeps no other state.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.model.PList;

import rx.functions.Action1;

public final class PListAction implements Action1 {
    public final CinemaShowPresenter2 presenter;

    public PListAction(CinemaShowPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.presenter.onPlistClick((PList) obj);
    }
}
