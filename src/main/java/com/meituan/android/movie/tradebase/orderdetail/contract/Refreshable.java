package com.meituan.android.movie.tradebase.orderdetail.contract;

import rx.Observable;

/**
 * A block that emits when the order should be loaded again.
 */
public interface Refreshable<T> {
    Observable<T> getReloadObservable();
}
