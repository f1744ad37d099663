/*
 * Forwards each cinema-name click that passes fetch's 400 ms throttle to the block's cinema
 * navigation handler, casting the event to Void.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Action1;

public final class CinemaClickAction implements Action1 {
    public final MovieOrderDetailBlock2 block;

    public CinemaClickAction(MovieOrderDetailBlock2 block) {
        this.block = block;
    }

    @Override
    public final void call(Object obj) {
        MovieOrderDetailBlock2.handleCinemaClick(this.block, (Void) obj);
    }
}
