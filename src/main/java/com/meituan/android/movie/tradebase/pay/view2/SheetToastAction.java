/*
 * Lets an Rx stream of message strings be subscribed with a plain Action1, handing each message
 * plus the held block to a static block method.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Action1;

/**
 * Passes each sheet message to the block's dispatchError.
 */
public final class SheetToastAction implements Action1<String> {

    public final MoviePaySeatDealsBlock2 block;

    public SheetToastAction(MoviePaySeatDealsBlock2 block) {
        this.block = block;
    }

    @Override
    public void call(String message) {
        MoviePaySeatDealsBlock2.dispatchError(block, message);
    }
}
