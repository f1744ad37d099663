/*
 * Contract for supplying an Observable of T through loadData.
 */
package com.meituan.android.movie.tradebase.seat.event;

import rx.Observable;

public interface ObservableSource<T> {
    Observable<T> loadData();
}
