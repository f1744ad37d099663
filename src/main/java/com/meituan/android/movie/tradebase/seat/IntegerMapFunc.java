package com.meituan.android.movie.tradebase.seat;

import rx.functions.Func1;

/**
 * Rx mapper whose result for each Integer is whatever the fragment's createRainTimer returns.
 */
public final class IntegerMapFunc implements Func1 {

    public final SeatSelectFragment fragment;

    public IntegerMapFunc(SeatSelectFragment seatSelectFragment) {
        this.fragment = seatSelectFragment;
    }

    @Override
    public final Object call(Object obj) {
        return this.fragment.createRainTimer((Integer) obj);
    }
}
