package com.meituan.android.movie.tradebase.pay.view;

import rx.functions.Action1;

/**
 * Passes each tick value to renderTime on the timer given at construction.
 */
public final class TimerTickAction implements Action1 {
    public final MoviePayChiefBounsTimer timer;

    @Override
    public final void call(Object obj) {
        this.timer.renderTime((Long) obj);
    }

    public TimerTickAction(MoviePayChiefBounsTimer moviePayChiefBounsTimer) {
        this.timer = moviePayChiefBounsTimer;
    }
}
