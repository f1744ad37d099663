/*
 * Exposes one Observable, from getPayObservable, emitting items of type T.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.Observable;

public interface PaySource<T> {
    Observable<T> getPayObservable();
}
