package com.meituan.android.movie.tradebase.seat.event;

import rx.Observable;

/**
 * A session item that reports its clicks as the item's show.
 */
public interface SessionItemClickable<T> {
    Observable<T> clickEvents();
}
