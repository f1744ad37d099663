package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Func0;

/**
 * Creates the coupon package tip span from the block on each call; no result is kept here.
 */
public final class SubmitBlockSupplierSecond implements Func0 {
    public final MoviePayOrderSubmitBlock2 block;

    public SubmitBlockSupplierSecond(final MoviePayOrderSubmitBlock2 movieOrderSubmitPayBlock) {block = movieOrderSubmitPayBlock;}

    @Override
    public Object call() {return block.createRedColorSpan();}
}
