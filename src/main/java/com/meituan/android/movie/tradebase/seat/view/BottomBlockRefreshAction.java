/*
 * Rx Action1 bound to one MovieSeatBottomBlock at construction; each emitted Void click is
 * forwarded to that block's onRemindTap.
 */
package com.meituan.android.movie.tradebase.seat.view;

import rx.functions.Action1;

public final class BottomBlockRefreshAction implements Action1<Void> {
    public final MovieSeatBottomBlock block;

    public BottomBlockRefreshAction(MovieSeatBottomBlock block) {
        this.block = block;
    }

    @Override
    public void call(Void click) {
        this.block.onRemindTap(click);
    }
}
