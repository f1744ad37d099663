package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Func0;

/**
 * Same holder as SubmitBlockInnerSupplier, for the cash coupon's default text; it gives the same
 * orange span.
 */
public final class SubmitBlockInnerSupplierSecond implements Func0 {
    public final MoviePayOrderSubmitBlock2 block;

    public SubmitBlockInnerSupplierSecond(final MoviePayOrderSubmitBlock2 payWayBlockSubmit) {block = payWayBlockSubmit;}

    @Override
    public Object call() {return block.createOrangeSpan();}
}
