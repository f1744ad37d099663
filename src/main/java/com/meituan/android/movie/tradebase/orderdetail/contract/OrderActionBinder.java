package com.meituan.android.movie.tradebase.orderdetail.contract;

import rx.Observable;

/**
 * A block that emits the order when its secondary action is tapped.
 */
public interface OrderActionBinder<T> {
    Observable<T> getSecondaryActionStream();
}
