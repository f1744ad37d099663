package com.meituan.android.movie.tradebase.pay.view;

import rx.functions.Func1;

/**
 * Maps each timer tick through MoviePayChiefBounsTimer.remainingSeconds, using the offset fixed at
 * construction.
 */
public final class TimerTickFunc implements Func1 {
    public final int offset;

    @Override
    public final Object call(Object obj) {
        return MoviePayChiefBounsTimer.remainingSeconds(this.offset, (Long) obj);
    }

    public TimerTickFunc(int i) {
        this.offset = i;
    }
}
