/*
 * Binds one presenter so each Throwable delivered to this Action1 goes to
 * SeatPayPresenter.showPayFailure along with that presenter.
 */
package com.meituan.android.movie.tradebase.pay.seat;

import rx.functions.Action1;

public final class ErrorNotifyAction implements Action1<Throwable> {
    public final SeatPayPresenter presenter;

    public ErrorNotifyAction(SeatPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        SeatPayPresenter.showPayFailure(presenter, throwable);
    }
}
