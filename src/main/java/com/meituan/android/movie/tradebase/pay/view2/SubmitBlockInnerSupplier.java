package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Func0;

/**
 * Asks the held block for a new orange span on every call, uncached.
 */
public final class SubmitBlockInnerSupplier implements Func0 {
    public final MoviePayOrderSubmitBlock2 block;

    public SubmitBlockInnerSupplier(final MoviePayOrderSubmitBlock2 payWayBlockSubmit) {block = payWayBlockSubmit;}

    @Override
    public Object call() {return block.createOrangeSpan();}
}
