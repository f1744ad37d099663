package com.meituan.android.movie.tradebase.seat;

/**
 * Results of the seat page's actions (load, lock, submit), passed through the host's transformer.
 */
public final class SeatActions {
    private SeatActions() {
    }

    /**
     * One action's outcome; error is null when the action succeeded.
     */
    public static class Result {
        public Throwable error;
    }
}
