/*
 * Exposes one Observable, from init, emitting items of type T.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.Observable;

public interface DetailSource<T> {
    Observable<T> init();
}
