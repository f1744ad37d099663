package com.meituan.android.movie.tradebase.orderdetail.contract;

import rx.Observable;

/**
 * A block that emits the order when its primary action is tapped.
 */
public interface OrderStreamSource<T> {
    Observable<T> getPrimaryActionStream();
}
