/*
 * Raw Func1 that casts each item to Throwable and returns what
 * SeatPayPresenter.onMerchandisePayError gives; any other item type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.pay.seat;

import rx.functions.Func1;

public final class ErrorFallbackMapper implements Func1 {
    public final SeatPayPresenter presenter;

    public ErrorFallbackMapper(SeatPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object throwable) {
        return SeatPayPresenter.onMerchandisePayError(presenter, (Throwable) throwable);
    }
}
