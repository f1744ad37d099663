/*
 * Binds one presenter so each Throwable delivered to this Action1 is passed to
 * SeatPayPresenter.onPayIncompleteError along with that presenter.
 */
package com.meituan.android.movie.tradebase.pay.seat;

import rx.functions.Action1;

public final class ErrorReportAction implements Action1<Throwable> {
    public final SeatPayPresenter presenter;

    public ErrorReportAction(SeatPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        SeatPayPresenter.onPayIncompleteError(presenter, throwable);
    }
}
