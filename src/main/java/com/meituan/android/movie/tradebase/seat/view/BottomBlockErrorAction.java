/*
 * Stateless Rx error Action1; its shared INSTANCE passes each received Throwable to the static
 * MovieSeatBottomBlock.logTapError.
 */
package com.meituan.android.movie.tradebase.seat.view;

import rx.functions.Action1;

public final class BottomBlockErrorAction implements Action1<Throwable> {
    public static final BottomBlockErrorAction INSTANCE = new BottomBlockErrorAction();

    @Override
    public void call(Throwable throwable) {
        MovieSeatBottomBlock.logTapError(throwable);
    }
}
