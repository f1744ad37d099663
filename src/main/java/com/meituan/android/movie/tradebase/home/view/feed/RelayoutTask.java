/*
 * Rebuilds one fragment's feed layout; each fragment holds one instance, so a posted run can be
 * cancelled through that same object.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

/**
 * 延时执行的重新布局任务（用于取消之前的任务）
 */
public final class RelayoutTask implements Runnable {
    public final FallFeedFragment feedFragment;

    public RelayoutTask(FallFeedFragment feedFragment) {
        this.feedFragment = feedFragment;
    }

    @Override
    public final void run() {
        FallFeedFragment.relayoutFeed(feedFragment);
    }
}
