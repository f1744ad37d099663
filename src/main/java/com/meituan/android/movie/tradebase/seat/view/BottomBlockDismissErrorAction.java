/*
 * Stateless Rx error Action1 whose shared INSTANCE hands every Throwable it receives to the static
 * MovieSeatBottomBlock.logRemindError.
 */
package com.meituan.android.movie.tradebase.seat.view;

import rx.functions.Action1;

public final class BottomBlockDismissErrorAction implements Action1<Throwable> {
    public static final BottomBlockDismissErrorAction INSTANCE = new BottomBlockDismissErrorAction();

    @Override
    public void call(Throwable throwable) {
        MovieSeatBottomBlock.logRemindError(throwable);
    }
}
