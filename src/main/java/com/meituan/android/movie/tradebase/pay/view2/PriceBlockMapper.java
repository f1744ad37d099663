package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.pay.model.model2.DealInfoBean;

import rx.functions.Func1;

/**
 * Maps each emission to DerivativeBlockView.resolveDealInfo for the held block and passes the Void
 * input through.
 */
public final class PriceBlockMapper implements Func1<Void, DealInfoBean> {

    public final DerivativeBlockView block;

    public PriceBlockMapper(DerivativeBlockView block) {
        this.block = block;
    }

    @Override
    public DealInfoBean call(Void x) {
        return DerivativeBlockView.resolveDealInfo(block, x);
    }
}
