/*
 * Abstract vertical pull-to-refresh over a HeaderFooterRcview that can run its refresh animation
 * in a second loading layout, headerView, placed as a header item inside the list instead of in
 * the base header above it. handleStyledAttributes builds headerView hidden and calls
 * addHeaderLayout. addHeaderLayout wraps it in a FrameLayout list header and sets headerAttached
 * only when headerEnabled is set and an adapter already exists. createLoadingLayoutProxy adds
 * headerView to the start-side proxy so that proxy updates reach it as well. onRefreshing swaps
 * from the base header to headerView when the list has items, and onReset hides headerView again
 * and, near the top, realigns the list and the header scroll.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class HeaderFooterPullToRefresh extends com.handmark.pulltorefresh.library.PullToRefreshBase<HeaderFooterRcview> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean headerAttached;
    /**
     * Read from styled attribute index 12, defaulting to true when absent. False keeps headerView
     * out of the proxy and out of the list, and skips both in-list refresh paths.
     */
    public boolean headerEnabled;
    /**
     * Second loading layout, built for Mode.PULL_FROM_START. It sits inside the list and takes
     * over the refreshing animation from getHeaderLayout().
     */
    public com.handmark.pulltorefresh.library.internal.LoadingLayout headerView;

    @Override
    public boolean isReadyForPullEnd() {
        return false;
    }

    @Override
    public com.handmark.pulltorefresh.library.PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
        return com.handmark.pulltorefresh.library.PullToRefreshBase.Orientation.VERTICAL;
    }

    public HeaderFooterPullToRefresh(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8784737)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8784737);
        } else {
            // headerAttached becomes true only in addHeaderLayout(); until then onReset() and onRefreshing(boolean)
            // take the base path.
            this.headerAttached = false;
        }
    }

    public HeaderFooterPullToRefresh(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 633243)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 633243);
        } else {
            this.headerAttached = false;
        }
    }

    @Override
    public final void handleStyledAttributes(TypedArray typedArray) {
        Object[] objArr = {typedArray};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7710068)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7710068);
            return;
        }
        super.handleStyledAttributes(typedArray);
        this.headerEnabled = typedArray.getBoolean(12, true);
        this.headerView = createLoadingLayout(getContext(), com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START, typedArray);
        // The in-list header starts gone; onRefreshing(boolean) shows it and onReset() hides it again.
        this.headerView.setVisibility(View.GONE);
        // Scrolling while refreshing is forced on only when index 23 has no value; a value present
        // there is not touched here.
        if (!typedArray.hasValue(23)) {
            setScrollingWhileRefreshingEnabled(true);
        }
        // Must stay after headerEnabled and headerView are set, since addHeaderLayout reads both.
        addHeaderLayout();
    }

    @Override
    public final com.handmark.pulltorefresh.library.LoadingLayoutProxy createLoadingLayoutProxy(boolean z, boolean z2) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0), Byte.valueOf(z2 ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13022984)) {
            return (com.handmark.pulltorefresh.library.LoadingLayoutProxy) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13022984);
        }
        com.handmark.pulltorefresh.library.LoadingLayoutProxy createLoadingLayoutProxy = super.createLoadingLayoutProxy(z, z2);
        // headerView is added only for the start side (the first flag) and only when the current
        // mode shows a header loading layout. For example, createLoadingLayoutProxy(false, true)
        // returns the base proxy unchanged.
        if (this.headerEnabled) {
            com.handmark.pulltorefresh.library.PullToRefreshBase.Mode mode = getMode();
            if (z && mode.showHeaderLoadingLayout()) {
                createLoadingLayoutProxy.addLayout(this.headerView);
            }
        }
        return createLoadingLayoutProxy;
    }

    @Override
    public final void onReset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14452645)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14452645);
        } else if (this.headerEnabled && this.headerAttached) {
            com.handmark.pulltorefresh.library.internal.LoadingLayout headerLayout = getHeaderLayout();
            com.handmark.pulltorefresh.library.internal.LoadingLayout loadingLayout = this.headerView;
            // For example, a 150 px header gives -150, the header scroll applied below.
            int headerSize = -getHeaderSize();
            // True when the first visible child is adapter item 0 or 1, meaning the list is at or
            // next to its top; position 2 or beyond fails.
            boolean z = Math.abs(getRefreshableView().getChildPosition(getRefreshableView().getChildAt(0)) - 0) <= 1;
            // Only a headerView left visible by onRefreshing needs restoring: the base header's
            // views come back and headerView is hidden.
            if (loadingLayout.getVisibility() == View.VISIBLE) {
                headerLayout.showInvisibleViews();
                loadingLayout.setVisibility(View.GONE);
                // A reset out of MANUAL_REFRESHING keeps the list where it is. Any other state
                // near the top jumps to item 0 and sets the header scroll to minus the header
                // size.
                if (z && getState() != com.handmark.pulltorefresh.library.PullToRefreshBase.State.MANUAL_REFRESHING) {
                    getRefreshableView().scrollToPosition(0);
                    setHeaderScroll(headerSize);
                }
            }
            // The base onReset() runs in both branches, here after the in-list header is hidden.
            super.onReset();
        } else {
            super.onReset();
        }
    }

    @Override
    public final void onRefreshing(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11552537)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11552537);
            return;
        }
        RecyclerView.Adapter adapter = getRefreshableView().getAdapter();
        // The in-list path needs the header attached and enabled, getShowViewWhileRefreshing()
        // true and at least one adapter item. A null or empty adapter falls back to super.onRefreshing(z).
        if (this.headerAttached && this.headerEnabled && getShowViewWhileRefreshing() && adapter != null && adapter.getItemCount() > 0) {
            // The base is always called with false here; when z is true, this method does the
            // scrolling itself below.
            super.onRefreshing(false);
            com.handmark.pulltorefresh.library.internal.LoadingLayout headerLayout = getHeaderLayout();
            com.handmark.pulltorefresh.library.internal.LoadingLayout loadingLayout = this.headerView;
            // Captured before any scrolling. For example, with a 150 px header, a full pull at
            // scrollY -150 gives 0 and a partial pull at -100 gives 50.
            int headerSize = getScrollY() + getHeaderSize();
            // The base header is reset and emptied, while headerView becomes visible and runs the
            // refreshing animation in its place.
            headerLayout.reset();
            headerLayout.hideAllViews();
            loadingLayout.setVisibility(View.VISIBLE);
            loadingLayout.refreshing();
            // Only with z true: notify the listener, apply the saved header scroll, jump the list
            // to item 0 and animate back to scroll 0. With z false nothing scrolls and
            // callRefreshListener is not called here.
            if (z) {
                callRefreshListener();
                setHeaderScroll(headerSize);
                getRefreshableView().scrollToPosition(0);
                smoothScrollTo(0);
                return;
            }
            return;
        }
        super.onRefreshing(z);
    }

    @Override
    public boolean isReadyForPullStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12065199)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12065199)).booleanValue();
        }
        // A list with no children counts as being at its top, so pulling is allowed.
        if (getRefreshableView().getChildCount() <= 0) {
            return true;
        }
        View childAt = getRefreshableView().getChildAt(0);
        // Ready only when the first child is adapter item 0 and its top is not above
        // getRefreshableView().getTop(). A later item at the top, such as position 1, means the
        // list has been scrolled.
        return getRefreshableView().getChildPosition(getRefreshableView().getChildAt(0)) == 0 && childAt != null && childAt.getTop() >= getRefreshableView().getTop();
    }

    private void addHeaderLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 917271)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 917271);
            return;
        }
        // With headerEnabled false or no adapter yet, nothing is added and headerAttached keeps
        // its value. The adapter therefore has to be set before this method runs for the in-list
        // header to exist.
        RecyclerView.Adapter adapter = getRefreshableView().getAdapter();
        if (this.headerEnabled && adapter != null) {
            // headerView is centered horizontally in a full-width wrapper. The wrapper gets
            // RecyclerView.LayoutParams because it becomes a list item.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
            FrameLayout frameLayout = new FrameLayout(getContext());
            frameLayout.addView(this.headerView, layoutParams);
            frameLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            getRefreshableView().addHeader(frameLayout);
            this.headerAttached = true;
        }
    }
}
