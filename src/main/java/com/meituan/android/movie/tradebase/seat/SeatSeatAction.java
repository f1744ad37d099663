package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.seat.model.MovieSeat;

import rx.functions.Action1;

/**
 * Rx callback that passes each emitted MovieSeat to the fragment's handleSeatTap.
 */
public final class SeatSeatAction implements Action1 {

    public final SeatSelectFragment fragment;

    public SeatSeatAction(SeatSelectFragment seatSelectFragment) {
        this.fragment = seatSelectFragment;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.handleSeatTap((MovieSeat) obj);
    }
}
