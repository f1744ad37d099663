package com.meituan.android.movie.tradebase.seat.event;

import rx.Observable;

/**
 * A seat item that reports its clicks as the item's seat.
 */
public interface SeatItemClickable<T> {
    Observable<T> clickEvents();
}
