/*
 * Click listener that keeps a title view, a parameter map and an activity model captured at
 * creation. On each click it hands all three, plus the clicked view, to the title view's
 * jumpToActivity.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.view.View;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealActivityModel;

import java.util.Map;

public final class DealTitleClickListener implements View.OnClickListener {
    public final MovieDealTitleView titleView;
    public final Map params;
    public final MovieDealActivityModel activityModel;

    public DealTitleClickListener(MovieDealTitleView movieDealTitleView, Map map, MovieDealActivityModel movieDealActivityModel) {
        this.titleView = movieDealTitleView;
        this.params = map;
        this.activityModel = movieDealActivityModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.titleView.jumpToActivity(this.params, this.activityModel, view);
    }
}
