/*
 * Binds one presenter so each Throwable delivered to this Action1 goes to
 * SeatPayPresenter.onDeleteError along with that presenter.
 */
package com.meituan.android.movie.tradebase.pay.seat;

import rx.functions.Action1;

public final class ErrorCheckAction implements Action1<Throwable> {
    public final SeatPayPresenter presenter;

    public ErrorCheckAction(SeatPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        SeatPayPresenter.onDeleteError(presenter, throwable);
    }
}
