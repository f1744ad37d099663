/*
 * Captures a presenter and one ReleaseOrderParams at construction, so every Throwable later
 * delivered is reported to SeatPayPresenter.onReleaseError together with that same step.
 */
package com.meituan.android.movie.tradebase.pay.seat;

import rx.functions.Action1;

public final class RetryErrorAction implements Action1<Throwable> {
    public final SeatPayPresenter.ReleaseOrderParams step;
    public final SeatPayPresenter presenter;

    public RetryErrorAction(SeatPayPresenter presenter, SeatPayPresenter.ReleaseOrderParams step) {
        this.presenter = presenter;
        this.step = step;
    }

    @Override
    public void call(Throwable throwable) {
        SeatPayPresenter.onReleaseError(presenter, step, throwable);
    }
}
