package com.sankuai.movie.movie;

import android.view.View;

/**
 * Passes buy clicks, with the state captured when this listener was made, to the activity.
 */
public final class BuyClickListener implements View.OnClickListener {
    public final MovieDetailActivity activity;
    public final int state;
    public final boolean expanded;

    public BuyClickListener(MovieDetailActivity activity, int state, boolean expanded) {
        this.activity = activity;
        this.state = state;
        this.expanded = expanded;
    }

    @Override
    public void onClick(View view) {
        MovieDetailActivity.dispatchBuyClick(activity, state, expanded, view);
    }
}
