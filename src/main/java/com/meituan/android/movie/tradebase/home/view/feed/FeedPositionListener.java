/*
 * Adapts PositionCallback for the feed: canSelect accepts every position, and centring requests go
 * through the FallFeedFragment given to the constructor.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import com.drarevel.android.common.view.PositionCallback;

public final class FeedPositionListener implements PositionCallback {

    /**
     * This fragment is passed to notifyAdapterSpan on each scrollToCenter call and is not
     * null-checked here.
     */
    public final FallFeedFragment adapter;

    public FeedPositionListener(FallFeedFragment adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean canSelect(int i) {
        return true;
    }

    @Override
    public final void scrollToCenter(int i) {
        // Centering is handed to FallFeedFragment.notifyAdapterSpan with the same position.
        FallFeedFragment.notifyAdapterSpan(adapter, i);
    }
}
