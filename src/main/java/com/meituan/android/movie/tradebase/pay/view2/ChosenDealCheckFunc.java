package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;

import rx.functions.Func1;

/**
 * Maps each chosen deal param through the block's derivativesWithDealOf; other input types fail the
 * cast.
 */
public final class ChosenDealCheckFunc implements Func1 {

    public final MoviePaySeatDealsBlock2 block;

    public ChosenDealCheckFunc(MoviePaySeatDealsBlock2 block) {
        this.block = block;
    }

    @Override
    public Object call(Object decor) {
        return MoviePaySeatDealsBlock2.derivativesWithDealOf(block, (MovieChosenDealItemParam) decor);
    }
}
