package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;

import rx.functions.Func1;

/**
 * Maps each chosen deal param through the block's dealsParamsOf; other input types fail the
 * cast.
 */
public final class ChosenDealSelectFunc implements Func1 {

    public final MoviePaySeatDealsBlock2 block;

    public ChosenDealSelectFunc(MoviePaySeatDealsBlock2 block) {
        this.block = block;
    }

    @Override
    public Object call(Object decor) {
        return MoviePaySeatDealsBlock2.dealsParamsOf(block, (MovieChosenDealItemParam) decor);
    }
}
