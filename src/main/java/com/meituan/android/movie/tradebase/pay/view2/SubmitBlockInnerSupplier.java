package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Func0;

/**
 * Asks the held MoviePayOrderSubmitBlock2$3 for getInnerFirst on every call, uncached.
 */
public final class SubmitBlockInnerSupplier implements Func0 {
    public final MoviePayOrderSubmitBlock2$3 block;

    public SubmitBlockInnerSupplier(final MoviePayOrderSubmitBlock2$3 payWayBlockSubmit) {block = payWayBlockSubmit;}

    @Override
    public Object call() {return MoviePayOrderSubmitBlock2$3.getInnerFirst(block);}
}
