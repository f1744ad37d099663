/*
 * Routes clicks on an adapter item view to RecommendVideoAdapter.onItemClick, which reads the
 * position from the view's tag.
 */
package com.sankuai.movie.recommend.ui;

import android.view.View;

public final class RecommendItemClickListener implements View.OnClickListener {

    public final RecommendVideoAdapter adapter;

    public RecommendItemClickListener(RecommendVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        adapter.onItemClick(view);
    }
}
