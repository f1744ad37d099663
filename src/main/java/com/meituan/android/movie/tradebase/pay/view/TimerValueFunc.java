/*
 * Shared stateless Rx function that passes each Long to MoviePayChiefBounsTimer.isNotExpired and
 * returns its result.
 */
package com.meituan.android.movie.tradebase.pay.view;

import rx.functions.Func1;

public final class TimerValueFunc implements Func1 {
    public static final TimerValueFunc INSTANCE = new TimerValueFunc();

    @Override
    public final Object call(Object obj) {
        return MoviePayChiefBounsTimer.isNotExpired((Long) obj);
    }
}
