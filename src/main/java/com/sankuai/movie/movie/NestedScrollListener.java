/*
 * Forwards every NestedScrollView scroll change, with all four coordinates, to
 * MovieDetailActivity.dispatchScrollChanged along with the captured activity.
 */
package com.sankuai.movie.movie;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final MovieDetailActivity activity;

    public NestedScrollListener(MovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldX, int oldY) {
        MovieDetailActivity.dispatchScrollChanged(activity, scrollView, scrollX, scrollY, oldX, oldY);
    }
}
