/*
 * Runnable posted by StickyHeaderHelper when a header is unpinned; when it runs, the header
 * returns to its block, the block height resets and the title window may hide.
 */
package com.meituan.android.movie.tradebase.show;

public final class UnpinHeaderRunnable implements Runnable {
    public final StickyHeaderHelper helper;
    public final StickyHeaderHelper.PinnedItem item;

    public UnpinHeaderRunnable(StickyHeaderHelper viewmanager, StickyHeaderHelper.PinnedItem pinneditem) {
        this.helper = viewmanager;
        this.item = pinneditem;
    }

    @Override
    public final void run() {
        StickyHeaderHelper.resetPinnedHeader(this.helper, this.item);
    }
}
