package com.meituan.android.movie.tradebase.pay.callback;

import rx.Observable;

/**
 * A cell that emits the price data it shows when it is tapped.
 */
public interface PriceCouponProvider<T> {
    Observable<T> getPriceObservable();
}
