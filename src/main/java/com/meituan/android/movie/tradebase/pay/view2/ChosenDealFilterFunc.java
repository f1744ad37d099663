package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;

import rx.functions.Func1;

/**
 * Passes each chosen deal param to the block's derivativesWithDerivativeOf; other input types fail the cast.
 */
public final class ChosenDealFilterFunc implements Func1 {

    public final MoviePaySeatDealsBlock2 block;

    public ChosenDealFilterFunc(MoviePaySeatDealsBlock2 block) {
        this.block = block;
    }

    @Override
    public Object call(Object decor) {
        return MoviePaySeatDealsBlock2.derivativesWithDerivativeOf(block, (MovieChosenDealItemParam) decor);
    }
}
