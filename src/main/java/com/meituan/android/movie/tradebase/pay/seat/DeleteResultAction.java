/*
 * Holds one SeatPayPresenter and hands each delete result it receives to the static
 * SeatPayPresenter.showDeleteResult, so that method can serve as an Action1 callback.
 */
package com.meituan.android.movie.tradebase.pay.seat;

import com.meituan.android.movie.tradebase.seatorder.model.SeatOrderDeleteResultWrapper;

import rx.functions.Action1;

public final class DeleteResultAction implements Action1<SeatOrderDeleteResultWrapper.SeatOrderDeleteResult> {
    public final SeatPayPresenter presenter;

    public DeleteResultAction(SeatPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(SeatOrderDeleteResultWrapper.SeatOrderDeleteResult seatOrderDeleteResult) {
        SeatPayPresenter.showDeleteResult(presenter, seatOrderDeleteResult);
    }
}
