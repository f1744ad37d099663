/*
 * Rx Action1 that hands each emitted item, cast to MovieDeal, to the adapter's openDeal; a
 * non-MovieDeal item throws ClassCastException before openDeal runs.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;

import rx.functions.Action1;

public final class DealRenderAction implements Action1 {
    public final DealRecommendAdapter adapter;

    public DealRenderAction(DealRecommendAdapter dealRecommendAdapter) {
        this.adapter = dealRecommendAdapter;
    }

    @Override // rx.functions.Action1
    public final void call(Object object) {
        this.adapter.openDeal((MovieDeal) object);
    }
}
