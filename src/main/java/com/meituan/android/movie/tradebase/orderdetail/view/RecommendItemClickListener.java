/*
 * Click listener for one place row. It holds the adapter, the item and the position from bind
 * time, and passes them with the clicked view to RecommendAdapter.dispatchPoiItemClick, which logs
 * the click and opens the item's URL.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.android.movie.tradebase.orderdetail.bean.MovieRecommendBean;

public final class RecommendItemClickListener implements View.OnClickListener {
    public final RecommendAdapter adapter;
    public final MovieRecommendBean.PoiItemBean item;
    public final int position;

    public RecommendItemClickListener(RecommendAdapter recommendAdapter, MovieRecommendBean.PoiItemBean poiItemBean, int i) {
        this.adapter = recommendAdapter;
        this.item = poiItemBean;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        RecommendAdapter.dispatchPoiItemClick(this.adapter, this.item, this.position, view);
    }
}
