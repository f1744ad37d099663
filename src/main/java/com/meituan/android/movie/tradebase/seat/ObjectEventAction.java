package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

/**
 * Rx callback that passes each item uncast to the fragment's onRainTrigger.
 */
public final class ObjectEventAction implements Action1 {

    public final SeatSelectFragment fragment;

    public ObjectEventAction(SeatSelectFragment seatSelectFragment) {
        this.fragment = seatSelectFragment;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.onRainTrigger(obj);
    }
}
