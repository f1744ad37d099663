package com.meituan.android.movie.tradebase.deal;

import rx.Observable;

/**
 * A deal item that reports taps on its buy button as the item's deal.
 */
public interface DealItemCallback<T> {
    Observable<T> buyClicks();
}
