package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Func0;

/**
 * Same holder as SubmitBlockInnerSupplier, but asks getInnerSecond; the two give different
 * results.
 */
public final class SubmitBlockInnerSupplierSecond implements Func0 {
    public final MoviePayOrderSubmitBlock2$3 block;

    public SubmitBlockInnerSupplierSecond(final MoviePayOrderSubmitBlock2$3 payWayBlockSubmit) {block = payWayBlockSubmit;}

    @Override
    public Object call() {return MoviePayOrderSubmitBlock2$3.getInnerSecond(block);}
}
