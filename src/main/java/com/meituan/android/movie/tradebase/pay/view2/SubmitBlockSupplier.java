package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Func0;

/**
 * Creates the divine coupon span from the block each time call() runs.
 */
public final class SubmitBlockSupplier implements Func0 {

    public final MoviePayOrderSubmitBlock2 block;

    public SubmitBlockSupplier(final MoviePayOrderSubmitBlock2 movieOrderSubmitPayBlock) {block = movieOrderSubmitPayBlock;}

    @Override
    public Object call() {return block.createRedSpan();}
}
