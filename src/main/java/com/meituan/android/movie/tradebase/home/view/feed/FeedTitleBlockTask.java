package com.meituan.android.movie.tradebase.home.view.feed;

/**
 * Runs FeedItemTitleBlock.refreshShadow on one title block as a Runnable.
 */
public final class FeedTitleBlockTask implements Runnable {
    public final FeedItemTitleBlock titleBlock;

    public FeedTitleBlockTask(final FeedItemTitleBlock titleBlock) {
        this.titleBlock = titleBlock;
    }

    @Override
    public final void run() {
        FeedItemTitleBlock.refreshShadow(titleBlock);
    }
}
