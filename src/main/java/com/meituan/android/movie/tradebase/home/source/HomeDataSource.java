/*
 * Contract for a source whose fetchData returns an RxJava Observable of T.
 */
package com.meituan.android.movie.tradebase.home.source;

import rx.Observable;

public interface HomeDataSource<T> {
    Observable<T> fetchData();
}
