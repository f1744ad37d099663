/*
 * Click listener that passes the clicked view and the captured expanded flag to
 * MovieDetailActivity.dispatchPlayClick.
 */
package com.sankuai.movie.movie;

import android.view.View;

public final class TrailerClickListener implements View.OnClickListener {
    public final MovieDetailActivity activity;
    /**
     * Fixed at creation and sent unchanged with every click.
     */
    public final boolean expanded;

    public TrailerClickListener(MovieDetailActivity activity, boolean expanded) {
        this.activity = activity;
        this.expanded = expanded;
    }

    @Override
    public void onClick(View view) {
        MovieDetailActivity.dispatchPlayClick(activity, expanded, view);
    }
}
