/*
 * Binds one presenter so each MoviePayInfoBase reaching this Action1 is passed to
 * SeatPayPresenter.showPayInfo; as an Action1 it cannot replace the item.
 */
package com.meituan.android.movie.tradebase.pay.seat;

import com.meituan.android.movie.tradebase.pay.model.MoviePayInfoBase;

import rx.functions.Action1;

public final class PayInfoAction implements Action1<MoviePayInfoBase> {
    public final SeatPayPresenter presenter;

    public PayInfoAction(SeatPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(MoviePayInfoBase moviePayInfoBase) {
        SeatPayPresenter.showPayInfo(presenter, moviePayInfoBase);
    }
}
