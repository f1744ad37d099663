/*
 * Routes each click on a feed row to RecommendFeedAdapter.handleItemClick, which reads the row's
 * position tag and opens that feed's URL.
 */
package com.sankuai.movie.recommend.more;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final RecommendFeedAdapter adapter;

    public ItemClickListener(RecommendFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        RecommendFeedAdapter.handleItemClick(this.adapter, view);
    }
}
