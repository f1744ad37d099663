package com.meituan.android.movie.tradebase.seat;

/**
 * Runnable that calls resetSeatHelpers on the held fragment when run.
 */
public final class SeatSelectionResetRunnable implements Runnable {

    public final SeatSelectFragment fragment;

    public SeatSelectionResetRunnable(SeatSelectFragment seatSelectFragment) {
        this.fragment = seatSelectFragment;
    }

    @Override
    public final void run() {
        this.fragment.resetSeatHelpers();
    }
}
