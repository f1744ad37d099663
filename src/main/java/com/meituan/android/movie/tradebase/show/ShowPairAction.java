/*
 * Rx two-argument callback that casts the first value to Integer and the second to Show and passes
 * both to onShowDateSelected.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.model.Show;

import rx.functions.Action2;

public final class ShowPairAction implements Action2 {
    public final CinemaShowPresenter2 presenter;

    public ShowPairAction(CinemaShowPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override // rx.functions.Action2
    public final void call(Object obj, Object obj2) {
        this.presenter.onShowDateSelected((Integer) obj, (Show) obj2);
    }
}
