package com.meituan.android.movie.tradebase.orderdetail.contract;

import rx.Observable;

/**
 * A block that emits from its first image source.
 */
public interface BitmapLoader<T> {
    Observable<T> getPrimaryBitmapObservable();
}
