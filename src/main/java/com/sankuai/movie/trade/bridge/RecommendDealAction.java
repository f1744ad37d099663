package com.sankuai.movie.trade.bridge;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;

import rx.functions.Action1;

/**
 * This Rx success handler passes the captured dealId and the result to the accessor. A result that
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
        MovieRecommendDealImpl.accessor$MovieRecommendDealImpl$lambda0(this.recommendDeal, this.dealId, (MovieDealList) result);
    }
}
