/*
 * Single-method contract for exposing a stream of Long ticks as an RxJava Observable.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.contract;

import rx.Observable;

public interface TickSource {

    Observable<Long> tickStream();
}
