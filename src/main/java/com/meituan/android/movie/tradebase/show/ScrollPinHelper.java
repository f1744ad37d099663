/*
 * Keeps a header view stuck to the top of a NestedScrollView. On each scroll event it measures
 * where the header's original slot and the end of the show list sit in scroll-content coordinates.
 * From those numbers it decides whether the header belongs in its original parent or in
 * pinnedContainer. Moving the view between parents is posted to a Handler through PinRunnable and
 * UnpinRunnable, and the pinned flag changes only when those runnables run. Near the end of the
 * list, a negative top margin slides the pinned header upward. Every method first lets PatchProxy
 * dispatch to a replacement registered on changeQuickRedirect and, if one is registered, returns
 * that result instead.
 */
package com.meituan.android.movie.tradebase.show;

import android.graphics.Point;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScrollPinHelper implements NestedScrollView.OnScrollChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NestedScrollView scrollView;
    public ViewGroup pinnedContainer;
    public View pinnedView;
    public ViewGroup originalParent;
    public View tagPosition;
    public ViewGroup showList;
    public View noShowRoot;
    public View noDataView;
    public int scrollY;
    /**
     * The content-coordinate y of originalParent; once the scroll position reaches this value, the
     * header's slot has arrived at the top edge.
     */
    public int startPinnedY;
    /**
     * The content-coordinate y of the list's end: the top of the last show_list child, or the top
     * of movie_no_show_root when that view is visible.
     */
    public int startPinnedPlusY;
    public int pinnedHeight;
    /**
     * Only pin() and unpin() set this, so it lags behind setPinned until the posted runnable has
     * run.
     */
    public boolean pinned;
    /**
     * This class never clears it, so the minimum height is applied at most once per helper.
     */
    public boolean spacerAdded;
    /**
     * Scratch result of computeOffset; callers read offset.y straight after the call, before the
     * next computeOffset overwrites it.
     */
    public Point offset;
    
    private ScrollPinHelper(final ViewGroup pinnedContainer, final NestedScrollView scrollView, final View pinnedView) {
        super();
        Object[] array = {pinnedContainer, scrollView, pinnedView};
        if (PatchProxy.isSupport(array, this, ScrollPinHelper.changeQuickRedirect, 13507121)) {
            PatchProxy.accessDispatch(array, this, ScrollPinHelper.changeQuickRedirect, 13507121);
            return;
        }
        this.pinned = false;
        this.spacerAdded = false;
        this.offset = new Point();
        // Captured once. unpin always returns the view to this parent, and this parent's height is
        // held open while the view is away.
        this.originalParent = (ViewGroup)pinnedView.getParent();
        this.pinnedContainer = pinnedContainer;
        this.scrollView = scrollView;
        this.pinnedView = pinnedView;
        // All four looked-up views are dereferenced later without a null check, so these ids must
        // exist inside the scroll view.
        this.tagPosition = scrollView.findViewById(R.id.my_tag_position);
        this.showList = (ViewGroup)scrollView.findViewById(R.id.show_list);
        this.noShowRoot = scrollView.findViewById(R.id.movie_no_show_root);
        this.noDataView = scrollView.findViewById(R.id.nodata);
    }
    
    public static ScrollPinHelper create(final ViewGroup viewGroup, final NestedScrollView nestedScrollView) {
        final Object[] array = {viewGroup, nestedScrollView};
        // The pinned view is R.id.content_for_pinned inside the scroll view, and it must already
        // have a parent, because the constructor stores that parent.
        return PatchProxy.isSupport(array, null, ScrollPinHelper.changeQuickRedirect, 6659549) ? ((ScrollPinHelper)PatchProxy.accessDispatch(array, null, ScrollPinHelper.changeQuickRedirect, 6659549)) : new ScrollPinHelper(viewGroup, nestedScrollView, nestedScrollView.findViewById(R.id.content_for_pinned));
    }
    
    @Override
    public void onScrollChange(final NestedScrollView nestedScrollView, final int n, final int n2, final int n3, final int n4) {
        final Object[] array = {nestedScrollView, n, n2, n3, n4};
        if (PatchProxy.isSupport(array, this, ScrollPinHelper.changeQuickRedirect, 337712)) {
            PatchProxy.accessDispatch(array, this, ScrollPinHelper.changeQuickRedirect, 337712);
            return;
        }
        // The pinning logic runs only while noDataView is GONE; while it is VISIBLE or INVISIBLE,
        // scroll events are ignored.
        if (!this.isGalleryHidden()) {
            return;
        }
        // Positions are remeasured on every event rather than cached, so later layout changes in
        // the list are picked up.
        this.updateScrollPositions();
        final StringBuilder sb = new StringBuilder();
        sb.append(this.tagPosition.getBottom());
        sb.append(", pinnedHeight=");
        sb.append(this.pinnedHeight);
        sb.append(", galleryHeight=");
        sb.append(this.tagPosition.getHeight());
        // Unpin above the slot, or whenever the list end is not below the slot, for example when
        // show_list is empty and both values are equal.
        if (n2 < this.startPinnedY || this.startPinnedPlusY <= this.startPinnedY) {
            this.setPinned(false);
            return;
        }
        // The header fits fully between the slot and the list end, so it is pinned with no margin.
        // E.g. start=600, end=2000, height=100, scrollY=900 gives 1000 <= 2000.
        if (this.startPinnedY <= n2 && n2 + this.pinnedHeight <= this.startPinnedPlusY) {
            this.setPinned(true);
            final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)this.pinnedView.getLayoutParams();
            if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0;
                this.pinnedView.requestLayout();
            }
            return;
        }
        // Here scrollY is already at or past the slot, and the header would cross the list end, so
        // it stays pinned but shifts up by the overlap. E.g. end=2000, height=100, scrollY=1950
        // gives topMargin = 2000-1950-100 = -50.
        if (n2 + this.pinnedHeight > this.startPinnedPlusY) {
            this.setPinned(true);
            ((ViewGroup.MarginLayoutParams)this.pinnedView.getLayoutParams()).topMargin = this.startPinnedPlusY - n2 - this.pinnedHeight;
            this.pinnedView.requestLayout();
        }
    }
    
    private void updateScrollPositions() {
        final Object[] array = new Object[0];
        if (PatchProxy.isSupport(array, this, ScrollPinHelper.changeQuickRedirect, 7464520)) {
            PatchProxy.accessDispatch(array, this, ScrollPinHelper.changeQuickRedirect, 7464520);
            return;
        }
        this.scrollY = this.scrollView.getScrollY();
        this.computeOffset(this.originalParent);
        this.startPinnedY = this.offset.y;
        if (this.noShowRoot.getVisibility() != View.VISIBLE) {
            // With no children, getChildAt(-1) returns null and computeOffset leaves offset
            // untouched. startPinnedPlusY then equals startPinnedY, which onScrollChange treats as
            // a reason to unpin.
            this.computeOffset(this.showList.getChildAt(this.showList.getChildCount() - 1));
            this.startPinnedPlusY = this.offset.y;
        }
        else {
            this.computeOffset(this.noShowRoot);
            this.startPinnedPlusY = this.offset.y;
        }
        // Read on every pass, so each comparison uses the header's current laid-out height.
        this.pinnedHeight = this.pinnedView.getHeight();
        new StringBuilder("scrollY=").append(this.scrollY).append(", startPinnedY=").append(this.startPinnedY).append(", startPinnedPlusY=").append(this.startPinnedPlusY);
    }
    
    private void setPinned(final boolean b) {
        final Object[] array = {b ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(array, this, ScrollPinHelper.changeQuickRedirect, 16264991)) {
            PatchProxy.accessDispatch(array, this, ScrollPinHelper.changeQuickRedirect, 16264991);
            return;
        }
        // This compares against the committed flag. While a posted pin has not yet run, the flag
        // still reads unpinned, so repeated events can post again; the later pin or unpin then
        // finds the view already moved and only updates margin and flag.
        if (this.pinned == b) {
            return;
        }
        if (b) {
            // Also returns early if the view already sits in pinnedContainer, even when the flag
            // is stale.
            if (this.pinnedContainer.indexOfChild(this.pinnedView) >= 0) {
                return;
            }
            // Fixes the original parent's height to the header's height, so content below keeps
            // its position when the header leaves.
            this.originalParent.getLayoutParams().height = this.pinnedView.getHeight();
            this.resetTopMargin();
            // Handler() binds to the calling thread's Looper; posting defers the reparenting until
            // after this scroll callback.
            new Handler().post(new PinRunnable(this));
        }
        else {
            if (this.originalParent.indexOfChild(this.pinnedView) >= 0) {
                return;
            }
            new Handler().post(new UnpinRunnable(this));
        }
    }
    
    private void pin() {
        final Object[] array = new Object[0];
        if (PatchProxy.isSupport(array, this, ScrollPinHelper.changeQuickRedirect, 136678)) {
            PatchProxy.accessDispatch(array, this, ScrollPinHelper.changeQuickRedirect, 136678);
            return;
        }
        // The spacer is added first so the content is tall enough for the slot to be scrolled to
        // the top.
        this.addSpacer();
        final ViewGroup viewGroup = (ViewGroup)this.pinnedView.getParent();
        if (viewGroup != this.pinnedContainer) {
            viewGroup.removeView(this.pinnedView);
            this.pinnedContainer.addView(this.pinnedView);
        }
        this.pinned = true;
    }
    
    private void unpin() {
        final Object[] array = new Object[0];
        if (PatchProxy.isSupport(array, this, ScrollPinHelper.changeQuickRedirect, 9262141)) {
            PatchProxy.accessDispatch(array, this, ScrollPinHelper.changeQuickRedirect, 9262141);
            return;
        }
        this.resetTopMargin();
        final ViewGroup viewGroup = (ViewGroup)this.pinnedView.getParent();
        if (viewGroup != this.originalParent) {
            viewGroup.removeView(this.pinnedView);
            this.originalParent.addView(this.pinnedView);
        }
        this.pinned = false;
    }
    
    private void addSpacer() {
        final Object[] array = new Object[0];
        if (PatchProxy.isSupport(array, this, ScrollPinHelper.changeQuickRedirect, 3476142)) {
            PatchProxy.accessDispatch(array, this, ScrollPinHelper.changeQuickRedirect, 3476142);
            return;
        }
        if (this.spacerAdded) {
            return;
        }
        this.computeOffset(this.originalParent);
        // Minimum height = slot offset + viewport height, so the maximum scroll reaches the slot.
        // E.g. slot y=600 and viewport 1200 give a minimum height of 1800, so the maximum scrollY
        // is 1800-1200 = 600.
        final int n = this.offset.y + this.scrollView.getHeight();
        this.spacerAdded = true;
        // Treats the scroll view's first child as the content to stretch.
        this.scrollView.getChildAt(0).setMinimumHeight(n);
    }
    
    private void resetTopMargin() {
        final Object[] array = new Object[0];
        if (PatchProxy.isSupport(array, this, ScrollPinHelper.changeQuickRedirect, 7692136)) {
            PatchProxy.accessDispatch(array, this, ScrollPinHelper.changeQuickRedirect, 7692136);
            return;
        }
        ((ViewGroup.MarginLayoutParams)this.pinnedView.getLayoutParams()).topMargin = 0;
    }
    
    private boolean isGalleryHidden() {
        final Object[] array = new Object[0];
        return PatchProxy.isSupport(array, this, ScrollPinHelper.changeQuickRedirect, 15776572) ? ((Boolean)PatchProxy.accessDispatch(array, this, ScrollPinHelper.changeQuickRedirect, 15776572)) : this.noDataView.getVisibility() == View.GONE;
    }
    
    private void computeOffset(final View view) {
        final Object[] array = { view };
        if (PatchProxy.isSupport(array, this, ScrollPinHelper.changeQuickRedirect, 13016890)) {
            PatchProxy.accessDispatch(array, this, ScrollPinHelper.changeQuickRedirect, 13016890);
            return;
        }
        // A null view leaves offset at its previous value, so the caller reads whatever was
        // computed last.
        if (view != null) {
            this.offset.set(0, 0);
            // Climbing starts at the view's own parent and stops at the scroll view, so the result
            // is in scroll-content coordinates that compare directly with scrollY.
            this.accumulateOffset(this.scrollView, (ViewGroup)view.getParent(), view, this.offset);
        }
    }
    
    // Sums the view's position up through its parents until the given root is reached.
    private void accumulateOffset(ViewGroup viewGroup, ViewGroup viewGroup2, View view, Point point) {
        // Each pass adds one level's left and top, then steps up one parent. E.g. a view with top
        // 40 inside a parent at top 560, inside content at top 0, gives y=600. The root's own
        // position is never added.
        while (true) {
            final Object[] array = { viewGroup, viewGroup2, view, point };
            if (PatchProxy.isSupport(array, this, ScrollPinHelper.changeQuickRedirect, 3512613)) {
                PatchProxy.accessDispatch(array, this, ScrollPinHelper.changeQuickRedirect, 3512613);
                return;
            }
            point.x += view.getLeft();
            point.y += view.getTop();
            if (viewGroup2 == null || viewGroup2.equals(viewGroup)) {
                return;
            }
            final ViewGroup parent = (ViewGroup)viewGroup2.getParent();
            view = viewGroup2;
            viewGroup2 = parent;
        }
    }
    
    public final void restore() {
        final Object[] array = new Object[0];
        if (PatchProxy.isSupport(array, this, ScrollPinHelper.changeQuickRedirect, 4197144)) {
            PatchProxy.accessDispatch(array, this, ScrollPinHelper.changeQuickRedirect, 4197144);
            return;
        }
        // Does nothing unless the last committed state is pinned.
        if (!this.pinned) {
            return;
        }
        // Ends the touch-type nested scroll in progress before jumping.
        this.scrollView.stopNestedScroll(0);
        // Jumps back to startPinnedY, the point where the slot sits at the top edge and pinning
        // begins.
        this.scrollView.scrollTo(0, this.startPinnedY);
    }
    
    /**
     * These static entry points let PinRunnable and UnpinRunnable reach the private pin and unpin
     * methods.
     */
    public static void runPin(final ScrollPinHelper helper) {
        helper.pin();
    }
    
    public static void runUnpin(final ScrollPinHelper helper) {
        helper.unpin();
    }
}
