/*
 * Exposes one Observable, from getRefundObservable, emitting items of type T.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.Observable;

public interface RefundSource<T> {
    Observable<T> getRefundObservable();
}
