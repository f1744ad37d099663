package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Func0;

/**
 * Func0 that returns MovieOrderDetailBlock.createRedSpan for the captured block on each call.
 */
public final class OrderDetailFunc0 implements Func0 {

    public final MovieOrderDetailBlock block;

    public OrderDetailFunc0(MovieOrderDetailBlock block) {
        this.block = block;
    }

    @Override
    public final Object call() {
        return this.block.createRedSpan();
    }
}
