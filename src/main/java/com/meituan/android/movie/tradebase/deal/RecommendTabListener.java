/*
 * Forwards a tab tap on the deal title view to RecommendDealView.dispatchTabSelect, which marks
 * the tab as pending and smooth-scrolls to that section.
 */
package com.meituan.android.movie.tradebase.deal;

import com.meituan.android.movie.tradebase.deal.view.MovieDealTitleView;

public final class RecommendTabListener implements MovieDealTitleView.TabSelectListener {

    public final RecommendDealView host;

    public RecommendTabListener(RecommendDealView host) {
        this.host = host;
    }

    @Override
    public void onTabSelected(MovieDealTitleView.TabType type) {
        RecommendDealView.dispatchTabSelect(host, type);
    }
}
