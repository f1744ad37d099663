/*
 * Forwards every scroll change of the observed view tree to RecommendDealView.onScrolled, which
 * recomputes title visibility and the selected tab.
 */
package com.meituan.android.movie.tradebase.deal;

import android.view.ViewTreeObserver;

public final class RecommendScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final RecommendDealView host;

    public RecommendScrollListener(RecommendDealView host) {
        this.host = host;
    }

    @Override
    public void onScrollChanged() {
        RecommendDealView.onScrolled(host);
    }
}
