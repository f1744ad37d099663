package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

/**
 * Rx callback that passes each emitted Void to the fragment's showReduceDetail.
 */
public final class VoidEventAction implements Action1 {

    public final SeatSelectFragment fragment;

    public VoidEventAction(SeatSelectFragment seatSelectFragment) {
        this.fragment = seatSelectFragment;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.showReduceDetail((Void) obj);
    }
}
