/*
 * Exposes one Observable, from getConfigObservable, emitting items of type T.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.Observable;

public interface ConfigSource<T> {
    Observable<T> getConfigObservable();
}
