package com.meituan.android.movie.tradebase.orderdetail.contract;

import rx.Observable;

/**
 * A block that emits when its second action is tapped.
 */
public interface Toggleable<T> {
    Observable<T> getClickObservable();
}
