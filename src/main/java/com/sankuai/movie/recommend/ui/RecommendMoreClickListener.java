/*
 * Click listener built on each bind for a row's more link. It keeps that row's RecommendItem, so a
 * click calls adapter.onMoreClick with the item and the clicked view.
 */
package com.sankuai.movie.recommend.ui;

import android.view.View;

import com.sankuai.movie.recommend.model.RecommendItem;

public final class RecommendMoreClickListener implements View.OnClickListener {

    public final RecommendVideoAdapter adapter;
    public final RecommendItem moreInfo;

    public RecommendMoreClickListener(RecommendVideoAdapter adapter, RecommendItem moreInfo) {
        this.adapter = adapter;
        this.moreInfo = moreInfo;
    }

    @Override
    public final void onClick(View view) {
        adapter.onMoreClick(moreInfo, view);
    }
}
