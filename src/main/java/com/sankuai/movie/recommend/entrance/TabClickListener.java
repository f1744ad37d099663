/*
 * Click listener attached to each tab view; it forwards the clicked view to the adapter's private
 * tab-click handler through a static dispatcher.
 */
package com.sankuai.movie.recommend.entrance;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    public final RecommendTabAdapter adapter;

    public TabClickListener(RecommendTabAdapter recommendTabAdapter) {
        this.adapter = recommendTabAdapter;
    }

    @Override
    public final void onClick(View view) {
        RecommendTabAdapter.dispatchTabClick(this.adapter, view);
    }
}
