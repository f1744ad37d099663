/*
 * Binds one presenter so each ReleaseOrderParams reaching this Action1 is passed to
 * SeatPayPresenter.releaseDealOrder; as an Action1 it cannot replace the item.
 */
package com.meituan.android.movie.tradebase.pay.seat;

import rx.functions.Action1;

public final class StepCallbackAction implements Action1<SeatPayPresenter.ReleaseOrderParams> {
    public final SeatPayPresenter presenter;

    public StepCallbackAction(SeatPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(SeatPayPresenter.ReleaseOrderParams releaseOrderParams) {
        SeatPayPresenter.releaseDealOrder(presenter, releaseOrderParams);
    }
}
