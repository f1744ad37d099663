package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Func1;

/**
 * Maps each emission to DerivativeBlockView.readDealInfo for the held block and passes the Void
 * input through.
 */
public final class PriceBlockMapper implements Func1<Void, Object> {

    public final DerivativeBlockView block;

    public PriceBlockMapper(DerivativeBlockView block) {
        this.block = block;
    }

    @Override
    public Object call(Void x) {
        return DerivativeBlockView.readDealInfo(block, x);
    }
}
