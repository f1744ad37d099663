/*
 * Links the view tree's scroll events to a ScrollTracker. Each onScrollChanged call passes the
 * watched view to ScrollTracker.notifyScrollChanged, which records the view's latest on-screen y
 * position in the tracker.
 */
package com.sankuai.common.utils;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {

    public final ScrollTracker scrollTracker;
    public final View view;

    public ScrollChangedListener(ScrollTracker scrollTracker, View view) {
        this.scrollTracker = scrollTracker;
        this.view = view;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        ScrollTracker.notifyScrollChanged(this.scrollTracker, this.view);
    }
}
