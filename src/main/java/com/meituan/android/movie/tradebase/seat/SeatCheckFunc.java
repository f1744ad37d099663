/*
 * flatMap function that casts each emitted item to SubmitOrderParams and returns the presenter's
 * requestSeatCheck Observable; any other item type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.seat;

import rx.functions.Func1;

public final class SeatCheckFunc implements Func1 {
    public final SeatSelectPresenter presenter;

    public SeatCheckFunc(SeatSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object o) {
        return this.presenter.requestSeatCheck((SeatSelectPresenter.SubmitOrderParams) o);
    }

}
