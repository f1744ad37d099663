/*
 * Bridges an Rx subscription on chosen deal params to a static method of the block, which receives
 * the block held here and each emitted param.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;

import rx.functions.Action1;

/**
 * Sends each chosen deal param to the block's dispatchDealClick.
 */
public final class ChosenDealAction implements Action1<MovieChosenDealItemParam> {

    public final MoviePaySeatDealsBlock2 block;

    public ChosenDealAction(MoviePaySeatDealsBlock2 block) {
        this.block = block;
    }

    @Override
    public void call(MovieChosenDealItemParam decor) {
        MoviePaySeatDealsBlock2.dispatchDealClick(block, decor);
    }
}
