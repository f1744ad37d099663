/*
 * Declares a generic source whose data arrives through a single Rx Observable of type T.
 */
package com.meituan.android.movie.tradebase.show.contract;

import rx.Observable;

public interface TypedDataProvider<T> {
    Observable<T> data();
}
