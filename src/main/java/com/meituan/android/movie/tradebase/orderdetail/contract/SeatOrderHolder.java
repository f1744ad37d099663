package com.meituan.android.movie.tradebase.orderdetail.contract;

import rx.Observable;

/**
 * A block that emits its order for an action on it.
 */
public interface SeatOrderHolder<T> {
    Observable<T> getOrderObservable();
}
