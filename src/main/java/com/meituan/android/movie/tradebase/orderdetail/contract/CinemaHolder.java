package com.meituan.android.movie.tradebase.orderdetail.contract;

import rx.Observable;

/**
 * A block that emits the cinema of its order when the cinema is tapped.
 */
public interface CinemaHolder<T> {
    Observable<T> getCinemaObservable();
}
