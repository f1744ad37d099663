/*
 * Contract for supplying an Observable of T through observeChanges.
 */
package com.meituan.android.movie.tradebase.seat.event;

import rx.Observable;

public interface ChangeSource<T> {
    Observable<T> observeChanges();
}
