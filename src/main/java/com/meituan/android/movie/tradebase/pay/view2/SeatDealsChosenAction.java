/*
 * Action1 that passes each emitted MovieChosenDealItemParam, with the MoviePaySeatDealsBlock2 held
 * since construction, to the block's static dispatchDerivativeSelect; unlike
 * ChosenDealParamsAction it carries no parameter map.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;

import rx.functions.Action1;

public final class SeatDealsChosenAction implements Action1 {
    public final MoviePaySeatDealsBlock2 block;

    public SeatDealsChosenAction(MoviePaySeatDealsBlock2 moviePaySeatDealsBlock2) {
        this.block = moviePaySeatDealsBlock2;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        MoviePaySeatDealsBlock2.dispatchDerivativeSelect(this.block, (MovieChosenDealItemParam) obj);
    }
}
