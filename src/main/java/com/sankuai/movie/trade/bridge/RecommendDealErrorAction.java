package com.sankuai.movie.trade.bridge;

import rx.functions.Action1;

/**
 * This Rx error handler passes the error to onDealsLoadFailed. The value must be a Throwable or the
 * cast fails.
 */
public final class RecommendDealErrorAction implements Action1 {
    public final MovieRecommendDealImpl recommendDeal;

    public RecommendDealErrorAction(MovieRecommendDealImpl movieRecommendDealImpl) {
        this.recommendDeal = movieRecommendDealImpl;
    }

    @Override
    public final void call(Object error) {
        this.recommendDeal.onDealsLoadFailed((Throwable) error);
    }
}
