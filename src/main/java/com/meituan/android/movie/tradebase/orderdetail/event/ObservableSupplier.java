/*
 * Single-method source of an Observable of T, obtained by calling fetch.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.Observable;

public interface ObservableSupplier<T> {
    Observable<T> fetch();
}
