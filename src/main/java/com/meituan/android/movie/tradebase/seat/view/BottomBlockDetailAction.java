/*
 * Rx Action1 that forwards each emitted Void click to the held MovieSeatBottomBlock's
 * onRemindClick; the block is fixed at construction.
 */
package com.meituan.android.movie.tradebase.seat.view;

import rx.functions.Action1;

public final class BottomBlockDetailAction implements Action1<Void> {
    public final MovieSeatBottomBlock block;

    public BottomBlockDetailAction(MovieSeatBottomBlock block) {
        this.block = block;
    }

    @Override
    public void call(Void click) {
        this.block.onRemindClick(click);
    }
}
