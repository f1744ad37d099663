/*
 * Rx Action1 that forwards each emitted Void click to the held MovieSeatBottomBlock's
 * onSessionsToggle, passing the item through unchanged.
 */
package com.meituan.android.movie.tradebase.seat.view;

import rx.functions.Action1;

public final class BottomBlockClickAction implements Action1<Void> {
    public final MovieSeatBottomBlock block;

    public BottomBlockClickAction(MovieSeatBottomBlock block) {
        this.block = block;
    }

    @Override
    public void call(Void click) {
        this.block.onSessionsToggle(click);
    }
}
