/*
 * Rx action that casts each click item to Void and passes it, with the seating block given at
 * construction, to handleDealClick.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Action1;

public final class DealClickAction implements Action1 {

    public final MovieOrderSeatingBlock seatingBlock;

    public DealClickAction(MovieOrderSeatingBlock movieOrderSeatingBlock) {
        this.seatingBlock = movieOrderSeatingBlock;
    }

    @Override
    public final void call(Object obj) {
        MovieOrderSeatingBlock.handleDealClick(seatingBlock, (Void) obj);
    }
}
