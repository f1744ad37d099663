/*
 * Adapts a chosen-deal stream to RxJava's Action1 by keeping a MoviePaySeatDealsBlock2 and a
 * parameter map, then forwarding each emitted MovieChosenDealItemParam with both to the block's
 * static dispatchDerivativeClick.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;

import java.util.Map;

import rx.functions.Action1;

public final class ChosenDealParamsAction implements Action1 {
    public final MoviePaySeatDealsBlock2 block;
    public final Map params;

    public ChosenDealParamsAction(MoviePaySeatDealsBlock2 moviePaySeatDealsBlock2, Map map) {
        this.block = moviePaySeatDealsBlock2;
        this.params = map;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        // The cast throws ClassCastException if the stream emits any other type.
        MoviePaySeatDealsBlock2.dispatchDerivativeClick(this.block, this.params, (MovieChosenDealItemParam) obj);
    }
}
