/*
 * Rx action that casts each rebuy-button click item to Void and passes it, with the seating block
 * given at construction, to handleRebuyClick.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Action1;

public final class RebuyClickAction implements Action1 {

    public final MovieOrderSeatingBlock seatingBlock;

    public RebuyClickAction(MovieOrderSeatingBlock movieOrderSeatingBlock) {
        this.seatingBlock = movieOrderSeatingBlock;
    }

    @Override
    public final void call(Object obj) {
        MovieOrderSeatingBlock.handleRebuyClick(seatingBlock, (Void) obj);
    }
}
