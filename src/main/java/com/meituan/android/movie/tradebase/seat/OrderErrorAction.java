/*
 * RxJava onError callback that casts its raw argument to Throwable and passes it to the
 * presenter's onOrderError, which shows and logs it.
 */
package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

public final class OrderErrorAction implements Action1 {
    public final SeatSelectPresenter presenter;

    public OrderErrorAction(SeatSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object throwable) {
        presenter.onOrderError((Throwable) throwable);
    }
}
