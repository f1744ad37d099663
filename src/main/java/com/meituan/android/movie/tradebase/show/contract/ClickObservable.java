/*
 * Declares a component that reports clicks as an Rx Observable carrying a value of type T.
 */
package com.meituan.android.movie.tradebase.show.contract;

import rx.Observable;

public interface ClickObservable<T> {
    Observable<T> clicks();
}
