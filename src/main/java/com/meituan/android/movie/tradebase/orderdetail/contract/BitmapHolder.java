package com.meituan.android.movie.tradebase.orderdetail.contract;

import rx.Observable;

/**
 * A block that emits from its second image source.
 */
public interface BitmapHolder<T> {
    Observable<T> getSecondaryBitmapObservable();
}
