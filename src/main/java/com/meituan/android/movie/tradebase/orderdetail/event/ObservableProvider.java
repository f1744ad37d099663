/*
 * Single-method source that hands back an Observable of T from load.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.Observable;

public interface ObservableProvider<T> {
    Observable<T> load();
}
