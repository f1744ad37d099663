/*
 * Forwards the trailer header's offset ratio, together with the captured expanded flag, to
 * MovieDetailActivity.dispatchTrailerScroll on each change.
 */
package com.sankuai.movie.movie;

import com.sankuai.movie.moviedetail.view.WithTrailerHeaderScrollLayout;

public final class TrailerOffsetListener implements WithTrailerHeaderScrollLayout.OffsetCallback {
    public final MovieDetailActivity activity;
    /**
     * Fixed at creation and passed with every offset update.
     */
    public final boolean expanded;

    public TrailerOffsetListener(MovieDetailActivity activity, boolean expanded) {
        this.activity = activity;
        this.expanded = expanded;
    }

    @Override
    public void onOffsetChanged(float offsetRatio) {
        MovieDetailActivity.dispatchTrailerScroll(activity, expanded, offsetRatio);
    }
}
