/*
 * Rx callback that keeps a recommend adapter and a deal, and forwards each emitted value, cast to
 * MovieDeal, to DealRecommendAdapter.dispatchDealClick together with both.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;

import rx.functions.Action1;

public final class DealSelectAction implements Action1 {
    public final DealRecommendAdapter adapter;
    public final MovieDeal deal;

    public DealSelectAction(DealRecommendAdapter dealRecommendAdapter, MovieDeal movieDeal) {
        this.adapter = dealRecommendAdapter;
        this.deal = movieDeal;
    }

    @Override
    public final void call(Object obj) {
        // The cast throws ClassCastException if the source emits anything other than a MovieDeal.
        DealRecommendAdapter.dispatchDealClick(this.adapter, this.deal, (MovieDeal) obj);
    }
}
