/*
 * Exposes one Observable, from getSeatObservable, emitting items of type T.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.Observable;

public interface SeatSource<T> {
    Observable<T> getSeatObservable();
}
