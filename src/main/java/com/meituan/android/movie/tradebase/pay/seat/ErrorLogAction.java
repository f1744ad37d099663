/*
 * Binds one presenter so each Throwable delivered to this Action1 goes to
 * SeatPayPresenter.onConfirmError along with that presenter.
 */
package com.meituan.android.movie.tradebase.pay.seat;

import rx.functions.Action1;

public final class ErrorLogAction implements Action1<Throwable> {
    public final SeatPayPresenter presenter;

    public ErrorLogAction(SeatPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        SeatPayPresenter.onConfirmError(presenter, throwable);
    }
}
