package com.meituan.android.movie.tradebase.pay.view;

import rx.functions.Action1;

/**
 * Passes each tick value to updateTimer on the timer given at construction.
 */
public final class TimerTickAction implements Action1 {
    public final MoviePayChiefBounsTimer timer;

    @Override
    public final void call(Object obj) {
        MoviePayChiefBounsTimer.updateTimer(this.timer, (Long) obj);
    }

    public TimerTickAction(MoviePayChiefBounsTimer moviePayChiefBounsTimer) {
        this.timer = moviePayChiefBounsTimer;
    }
}
