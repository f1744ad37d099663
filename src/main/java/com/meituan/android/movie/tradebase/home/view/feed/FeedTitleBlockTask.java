package com.meituan.android.movie.tradebase.home.view.feed;

/**
 * Runs FeedItemTitleBlock.updateShadowVisibility on one title block as a Runnable.
 */
public final class FeedTitleBlockTask implements Runnable {
    public final FeedItemTitleBlock titleBlock;

    public FeedTitleBlockTask(final FeedItemTitleBlock titleBlock) {
        this.titleBlock = titleBlock;
    }

    @Override
    public final void run() {
        titleBlock.updateShadowVisibility();
    }
}
