package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Action1;

/**
 * Action1 that passes the captured block to MovieOrderDetailBlock.showNoticeDialog. The emitted value
 * is cast to Void.
 */
public final class BlockVoidAction implements Action1 {

    public final MovieOrderDetailBlock block;

    public BlockVoidAction(MovieOrderDetailBlock block) {
        this.block = block;
    }

    @Override
    public final void call(Object o) {
        this.block.showNoticeDialog((Void) o);
    }
}
