/*
 * Rx callback that casts each emitted item to ValuePair and passes it to the presenter's
 * onShowChanged; it keeps no other state.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.show.contract.ValuePair;

import rx.functions.Action1;

public final class ViewModelAction implements Action1 {
    public final CinemaShowPresenter2 presenter;

    public ViewModelAction(CinemaShowPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.presenter.onShowChanged((ValuePair) obj);
    }
}
