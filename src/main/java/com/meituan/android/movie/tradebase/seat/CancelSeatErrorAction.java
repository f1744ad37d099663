/*
 * RxJava onError callback that casts its raw argument to Throwable and hands it to the presenter's
 * onCancelSeatError, which logs it.
 */
package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

public final class CancelSeatErrorAction implements Action1 {
    public final SeatSelectPresenter presenter;

    public CancelSeatErrorAction(SeatSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object throwable) {
        presenter.onCancelSeatError((Throwable) throwable);
    }
}
