package com.meituan.android.movie.tradebase.seat;

import rx.functions.Func1;

/**
 * Rx mapper whose result for each Void is whatever the fragment's submitRequestFromVoid returns.
 */
public final class VoidEventMapFunc implements Func1 {

    public final SeatSelectFragment fragment;

    public VoidEventMapFunc(SeatSelectFragment seatSelectFragment) {
        this.fragment = seatSelectFragment;
    }

    @Override
    public final Object call(Object obj) {
        return this.fragment.submitRequestFromVoid((Void) obj);
    }
}
