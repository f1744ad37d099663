/*
 * Runnable posted by StickyHeaderHelper when a header is pinned; when the handler runs it, the
 * header moves into the helper's overlay at the index computed at posting time.
 */
package com.meituan.android.movie.tradebase.show;

public final class ReattachHeaderRunnable implements Runnable {
    public final StickyHeaderHelper helper;
    public final StickyHeaderHelper.PinnedItem item;
    public final int index;

    public ReattachHeaderRunnable(StickyHeaderHelper viewmanager, StickyHeaderHelper.PinnedItem pinneditem, int index) {
        this.helper = viewmanager;
        this.item = pinneditem;
        this.index = index;
    }

    @Override
    public final void run() {
        StickyHeaderHelper.reattachPinnedHeader(this.helper, this.item, this.index);
    }
}
