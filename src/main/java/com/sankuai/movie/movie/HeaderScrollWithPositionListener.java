/*
 * Scroll listener bound to one fixed position that forwards every scroll change to the fragment's
 * updateTabSelection along with that position.
 */
package com.sankuai.movie.movie;

import androidx.core.widget.NestedScrollView;

public final class HeaderScrollWithPositionListener implements NestedScrollView.OnScrollChangeListener {
    public final MovieDetailFragment owner;
    /**
     * Fixed when the listener is created and passed unchanged with each scroll event.
     */
    public final int position;

    public HeaderScrollWithPositionListener(MovieDetailFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldX, int oldY) {
        owner.updateTabSelection(position, scrollView, scrollX, scrollY, oldX, oldY);
    }
}
