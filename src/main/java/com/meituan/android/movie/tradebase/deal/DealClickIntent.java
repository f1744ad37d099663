package com.meituan.android.movie.tradebase.deal;

import rx.Observable;

/**
 * Emits the deal the user taps, to show its detail.
 */
public interface DealClickIntent<T> {
    Observable<T> dealClicks();
}
