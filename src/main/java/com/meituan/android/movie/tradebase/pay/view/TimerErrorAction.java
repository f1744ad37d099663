package com.meituan.android.movie.tradebase.pay.view;

import rx.functions.Action1;

/**
 * Passes any stream error to onError on the timer given at construction.
 */
public final class TimerErrorAction implements Action1 {
    public final MoviePayChiefBounsTimer timer;

    @Override
    public final void call(Object obj) {
        this.timer.onError((Throwable) obj);
    }

    public TimerErrorAction(MoviePayChiefBounsTimer moviePayChiefBounsTimer) {
        this.timer = moviePayChiefBounsTimer;
    }
}
