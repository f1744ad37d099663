/*
 * Holds the block, card index, deal info, context and cid of one recommended deal card. When
 * called with the chosen deal param, it hands all of them to the static
 * MoviePaySeatDealsBlock2.dispatchRecommendClick. Its fields are fixed at construction, so one
 * instance serves every emission of a card's stream.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.content.Context;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.android.movie.tradebase.pay.model.model2.DealInfoBean;

import rx.functions.Action1;

/**
 * Reports a tap on a recommended deal card and passes the chosen deal on to the block.
 */
public final class RecommendClickAction implements Action1<MovieChosenDealItemParam> {
    public final MoviePaySeatDealsBlock2 block;
    public final int index;
    public final DealInfoBean dealInfo;
    public final Context context;
    public final String cid;

    public RecommendClickAction(MoviePaySeatDealsBlock2 block, int index, DealInfoBean dealInfo, Context context, String cid) {
        this.block = block;
        this.index = index;
        this.dealInfo = dealInfo;
        this.context = context;
        this.cid = cid;
    }

    @Override
    public void call(MovieChosenDealItemParam param) {
        // The param is forwarded with the stored values unchanged. Any reporting or selection
        // happens inside dispatchRecommendClick.
        MoviePaySeatDealsBlock2.dispatchRecommendClick(this.block, this.index, this.dealInfo, this.context, this.cid, param);
    }
}
