/*
 * Contract for supplying an Observable of T through observeSelection.
 */
package com.meituan.android.movie.tradebase.seat.event;

import rx.Observable;

public interface SelectionSource<T> {
    Observable<T> observeSelection();
}
