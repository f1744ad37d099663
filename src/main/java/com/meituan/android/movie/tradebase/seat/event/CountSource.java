/*
 * Contract for supplying an Observable of Integer values through observeCount.
 */
package com.meituan.android.movie.tradebase.seat.event;

import rx.Observable;

public interface CountSource {
    Observable<Integer> observeCount();
}
