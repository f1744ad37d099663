package com.meituan.android.movie.tradebase.orderdetail.contract;

import rx.Observable;

/**
 * A block that emits the movie of its order when the movie is tapped.
 */
public interface MovieHolder<T> {
    Observable<T> getMovieObservable();
}
