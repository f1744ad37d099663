package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import rx.functions.Func1;

/**
 * Turns an interval tick into the seconds left to show.
 */
public final class CountDownMapper implements Func1 {
    public final int seconds;

    public CountDownMapper(int seconds) {
        this.seconds = seconds;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        // Tick 0 maps to seconds and tick seconds maps to 0.
        return ShowStateView.remainingSeconds(this.seconds, (Long) obj);
    }
}
