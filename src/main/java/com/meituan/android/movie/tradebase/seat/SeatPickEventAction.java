package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

/**
 * Rx callback that passes each emitted BestSeatParams to the fragment's onBestSeatSelected.
 */
public final class SeatPickEventAction implements Action1 {

    public final SeatSelectFragment fragment;

    public SeatPickEventAction(SeatSelectFragment seatSelectFragment) {
        this.fragment = seatSelectFragment;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.onBestSeatSelected((SeatSelectPresenter.BestSeatParams) obj);
    }
}
