/*
 * Adapts an Rx Action1 so each emitted item, cast to MovieDeal, reaches the adapter's
 * onDealSecondaryClick together with the deal captured at construction.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;

import rx.functions.Action1;

public final class DealBindAction implements Action1 {
    public final DealRecommendAdapter adapter;
    public final MovieDeal deal;

    public DealBindAction(DealRecommendAdapter dealRecommendAdapter, MovieDeal movieDeal) {
        this.adapter = dealRecommendAdapter;
        this.deal = movieDeal;
    }

    @Override // rx.functions.Action1
    public final void call(Object object) {
        // The cast throws ClassCastException if anything but a MovieDeal is emitted.
        this.adapter.onDealSecondaryClick(this.deal, (MovieDeal) object);
    }
}
