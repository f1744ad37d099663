/*
 * Declares a source with two Rx Observable streams of the same type T, a primary one and a
 * secondary one.
 */
package com.meituan.android.movie.tradebase.show.contract;

import rx.Observable;

public interface DualObservableSource<T> {
    Observable<T> primaryData();

    Observable<T> secondaryData();
}
