package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Action1;

/**
 * Passes each quantity value from the sheet to the block's dispatchIndex.
 */
public final class SheetQuantityAction implements Action1<Integer> {

    public final MoviePaySeatDealsBlock2 block;

    public SheetQuantityAction(MoviePaySeatDealsBlock2 block) {
        this.block = block;
    }

    @Override
    public void call(Integer num) {
        MoviePaySeatDealsBlock2.dispatchIndex(block, num);
    }
}
