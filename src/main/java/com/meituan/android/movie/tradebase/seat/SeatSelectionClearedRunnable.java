package com.meituan.android.movie.tradebase.seat;

/**
 * Runnable that calls clearSelection on the held fragment when run.
 */
public final class SeatSelectionClearedRunnable implements Runnable {

    public final SeatSelectFragment fragment;

    public SeatSelectionClearedRunnable(SeatSelectFragment seatSelectFragment) {
        this.fragment = seatSelectFragment;
    }

    @Override
    public final void run() {
        this.fragment.clearSelection();
    }
}
