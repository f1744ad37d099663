/*
 * Click listener that fixes a quantity-info entry and its index when created, then hands both to
 * the adapter's reportFooterClick along with whichever view was tapped.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.view.View;

import com.meituan.android.movie.tradebase.deal.model.MovieDealQuantityInfo;

public final class DealOptionClickListener implements View.OnClickListener {
    public final DealRecommendAdapter adapter;
    public final MovieDealQuantityInfo quantityInfo;
    public final int index;

    public DealOptionClickListener(DealRecommendAdapter dealRecommendAdapter, MovieDealQuantityInfo movieDealQuantityInfo, int index) {
        this.adapter = dealRecommendAdapter;
        this.quantityInfo = movieDealQuantityInfo;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Arguments go in this order: the two stored values first, then the clicked view.
        this.adapter.reportFooterClick(this.quantityInfo, this.index, view);
    }
}
