/*
 * Rx Action1 bound to one MovieSeatBottomBlock; each emitted Void click is passed to that block's
 * trackPriceDetailClick.
 */
package com.meituan.android.movie.tradebase.seat.view;

import rx.functions.Action1;

public final class SeatBottomBlockVoidAction implements Action1<Void> {
    public final MovieSeatBottomBlock block;

    public SeatBottomBlockVoidAction(MovieSeatBottomBlock block) {
        this.block = block;
    }

    @Override
    public void call(Void click) {
        this.block.trackPriceDetailClick(click);
    }
}
