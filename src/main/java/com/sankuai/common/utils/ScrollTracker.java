/*
 * Tracks a view's vertical position on screen as it scrolls. trackScroll sets the scrolling flag
 * and, for a visible view, registers a ScrollChangedListener on the view tree. Every later scroll
 * then calls updateScrollPosition, which records the view's top y. It clears the flag once the
 * view moves from below the screen's height to at or above it.
 */
package com.sankuai.common.utils;

import android.view.View;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScrollTracker {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int lastScrollY;
    public boolean scrolling;

    public static ScrollTracker getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16594636)) {
            return (ScrollTracker) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16594636);
        }
        // Each call returns a new tracker, so callers never share scroll state.
        return new ScrollTracker();
    }

    public final void trackScroll(View view, String category, long startTime, String action, boolean isScroll) {
        Object[] objArr = {view, category, 0L, action, (byte) 1};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 721917)) {
            this.scrolling = true;
            // An invisible or gone view gets no listener, though scrolling has already been set to
            // true.
            if (view.getVisibility() == View.VISIBLE) {
                view.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangedListener(this, view));
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 721917);
    }

    private void updateScrollPosition(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9185080)) {
            int[] iArr = new int[2];
            view.getLocationOnScreen(iArr);
            // lastScrollY still holds the previous position here. For example, with a screen
            // height of 2000, a previous y of 2100 and a current y of 1900 clears scrolling, while
            // a previous y of 1900 does not.
            if (this.scrolling && this.lastScrollY > DimensionUtils.getScreenHeight() && DimensionUtils.getScreenHeight() >= iArr[1]) {
                this.scrolling = false;
            }
            this.lastScrollY = iArr[1];
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9185080);
    }

    // Lets ScrollChangedListener reach the private position update
    public static void notifyScrollChanged(ScrollTracker scrollTracker, View view) {
        scrollTracker.updateScrollPosition(view);
    }
}
