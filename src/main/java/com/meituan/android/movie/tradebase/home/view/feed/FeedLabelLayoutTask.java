package com.meituan.android.movie.tradebase.home.view.feed;

import android.view.View;

/**
 * Runs FeedLabelLayout.updateDetailMaxWidth on the given label layout and view as a Runnable.
 */
public final class FeedLabelLayoutTask implements Runnable {
    public final FeedLabelLayout labelLayout;
    public final View view;

    public FeedLabelLayoutTask(final FeedLabelLayout labelLayout, final View view) {
        this.labelLayout = labelLayout;
        this.view = view;
    }

    @Override
    public final void run() {
        labelLayout.updateDetailMaxWidth(view);
    }
}
