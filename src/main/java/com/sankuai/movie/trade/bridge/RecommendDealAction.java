package com.sankuai.movie.trade.bridge;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;

import rx.functions.Action1;

/**
 * This Rx success handler passes the captured dealId and the result to onDealsLoaded. A result that
 * is not a MovieDealList throws ClassCastException.
 */
public final class RecommendDealAction implements Action1 {
    public final MovieRecommendDealImpl recommendDeal;
    public final long dealId;

    public RecommendDealAction(MovieRecommendDealImpl movieRecommendDealImpl, long dealId) {
        this.recommendDeal = movieRecommendDealImpl;
        this.dealId = dealId;
    }

    @Override
    public final void call(Object result) {
        this.recommendDeal.onDealsLoaded(this.dealId, (MovieDealList) result);
    }
}
