package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

/**
 * Rx error callback that passes the Throwable to the fragment's logSeatClickError.
 */
public final class SeatErrorAction implements Action1 {

    public final SeatSelectFragment fragment;

    public SeatErrorAction(SeatSelectFragment seatSelectFragment) {
        this.fragment = seatSelectFragment;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.logSeatClickError((Throwable) obj);
    }
}
