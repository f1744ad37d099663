package com.meituan.android.movie.tradebase.show.event;

/**
 * A deal row event: the deal and its 1-based index within its group.
 */
public class DealEvent<T, P> {
    public final T data;
    public final P position;

    public DealEvent(T data, P position) {
        this.data = data;
        this.position = position;
    }
}
