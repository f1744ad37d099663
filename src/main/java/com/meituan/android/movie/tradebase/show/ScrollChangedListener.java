/*
 * Registered on the scroll view's tree observer by StickyHeaderHelper.attach; every scroll change
 * triggers the helper's refresh of pinned headers and sticky title.
 */
package com.meituan.android.movie.tradebase.show;

import android.view.ViewTreeObserver;

public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final StickyHeaderHelper helper;

    public ScrollChangedListener(StickyHeaderHelper viewmanager) {
        this.helper = viewmanager;
    }

    @Override
    public final void onScrollChanged() {
        StickyHeaderHelper.onScroll(this.helper);
    }
}
