/*
 * Binds one presenter so each Throwable delivered to this Action1 goes to
 * SeatPayPresenter.onPriceError along with that presenter.
 */
package com.meituan.android.movie.tradebase.pay.seat;

import rx.functions.Action1;

public final class ErrorAction implements Action1<Throwable> {
    public final SeatPayPresenter presenter;

    public ErrorAction(SeatPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        SeatPayPresenter.onPriceError(presenter, throwable);
    }
}
