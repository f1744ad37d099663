/*
 * Forwards every scroll change of a NestedScrollView, with all four coordinates, to the fragment's
 * updateHeaderFade so the header can react to scrolling.
 */
package com.sankuai.movie.movie;

import androidx.core.widget.NestedScrollView;

public final class HeaderScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final MovieDetailFragment owner;

    public HeaderScrollListener(MovieDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldX, int oldY) {
        owner.updateHeaderFade(scrollView, scrollX, scrollY, oldX, oldY);
    }
}
