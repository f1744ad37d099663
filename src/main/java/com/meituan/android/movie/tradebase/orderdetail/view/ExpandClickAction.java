/*
 * Receives expand-button clicks that pass fetch's 400 ms throttle and hands them to the block's
 * handler, which reveals the bottom view.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Action1;

public final class ExpandClickAction implements Action1 {
    public final MovieOrderDetailBlock2 block;

    public ExpandClickAction(MovieOrderDetailBlock2 block) {
        this.block = block;
    }

    @Override
    public final void call(Object obj) {
        MovieOrderDetailBlock2.handleExpandClick(this.block, (Void) obj);
    }
}
