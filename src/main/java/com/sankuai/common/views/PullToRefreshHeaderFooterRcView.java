/*
 * Extends a pull-to-refresh container around a header/footer RecyclerView, which is pulled only
 * vertically and only from the top. When the styled attributes are read, a second loading layout
 * is built, hidden and wrapped into a list header. Refreshes then show progress in that in-list
 * layout instead of the pulled header, and a reset hides it again. Each method first asks
 * PatchProxy whether a redirect is registered and, if so, returns the dispatched result without
 * running its own body.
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class PullToRefreshHeaderFooterRcView extends PullToRefreshBase<HeaderFooterRcview> {

    /**
     * Static redirect target consulted by every PatchProxy check in this class; while it has no
     * matching redirect, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from the styled attributes and defaulting to true; when false, refresh and reset fall
     * straight through to the base behaviour.
     */
    public boolean headerEnabled;
    /**
     * In-list loading layout; it stays GONE except while a refresh is shown inside the list.
     */
    public LoadingLayout headerLoadingLayout;
    /**
     * Set only once addHeaderLayout has placed the in-list layout into the list.
     */
    public boolean headerAdded;

    public PullToRefreshHeaderFooterRcView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6972fa02f3380eceef799bea11d736b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6972fa02f3380eceef799bea11d736b0");
            return;
        }
        // Starts false so the in-list path is skipped until a header is actually added.
        this.headerAdded = false;
    }

    public PullToRefreshHeaderFooterRcView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ee079c240a51d4fce7ae0732f027344d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ee079c240a51d4fce7ae0732f027344d");
            return;
        }
        // Same reset as the single-argument constructor.
        this.headerAdded = false;
    }

    @Override
    public PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
        return PullToRefreshBase.Orientation.VERTICAL;
    }

    @Override
    public final void onRefreshing(boolean z) {
        Object[] objArr = {z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ff15a878f784515f4f52b1695b0fc6b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ff15a878f784515f4f52b1695b0fc6b8");
            return;
        }
        RecyclerView.Adapter adapter = getRefreshableView().getAdapter();
        // Falls back to the base refresh if there is no in-list header, it is disabled, views are
        // not shown while refreshing, or the list has no adapter or no items.
        if (!this.headerAdded || !this.headerEnabled || !getShowViewWhileRefreshing() || adapter == null || adapter.getItemCount() <= 0) {
            super.onRefreshing(z);
            return;
        }
        // Show the refreshing indicator inside the list instead of the pulled header
        super.onRefreshing(false);
        LoadingLayout headerLayout = getHeaderLayout();
        LoadingLayout loadingLayout = this.headerLoadingLayout;
        // Offset the pulled content keeps once the outer header collapses, e.g. a scroll of -200
        // with a 150-pixel header gives -50.
        int scrollY = getScrollY() + getHeaderSize();
        headerLayout.reset();
        headerLayout.hideAllViews();
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.refreshing();
        // Only a refresh that should animate notifies the listener, applies the offset, jumps the
        // list to its first position and smooth-scrolls back to 0.
        if (z) {
            callRefreshListener();
            setHeaderScroll(scrollY);
            getRefreshableView().scrollToPosition(0);
            smoothScrollTo(0);
        }
    }

    @Override
    public final void onReset() {
        boolean z = true;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fed46303526e19f82253c6de0a6ab08a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fed46303526e19f82253c6de0a6ab08a");
            return;
        }
        // Without an enabled, added in-list header there is nothing of ours to undo.
        if (!this.headerEnabled || !this.headerAdded) {
            super.onReset();
            return;
        }
        LoadingLayout headerLayout = getHeaderLayout();
        LoadingLayout loadingLayout = this.headerLoadingLayout;
        int headerSize = -getHeaderSize();
        // The list counts as near the top only when its first visible child is at adapter position
        // 0 or 1; at position 3, for example, this is false and the list is not moved.
        if (Math.abs(getRefreshableView().getChildPosition(getRefreshableView().getChildAt(0)) - 0) > 1) {
            z = false;
        }
        // Only a refresh that showed the in-list layout needs undoing: the outer header's views
        // come back and the in-list layout is removed from view.
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            headerLayout.showInvisibleViews();
            loadingLayout.setVisibility(View.GONE);
            // During a manual refresh, and when the list is scrolled away from the top, the scroll
            // position is kept; otherwise the list returns to position 0 and the header scroll is
            // set to the negated header size, e.g. -150 for 150 pixels, before the base reset
            // runs.
            if (z && getState() != PullToRefreshBase.State.MANUAL_REFRESHING) {
                getRefreshableView().scrollToPosition(0);
                setHeaderScroll(headerSize);
            }
        }
        super.onReset();
    }

    @Override
    public final com.handmark.pulltorefresh.library.LoadingLayoutProxy createLoadingLayoutProxy(boolean z, boolean z2) {
        Object[] objArr = {z ? (byte) 1 : (byte) 0, z2 ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "acfd4e61cfe9a4a56a4a46d3bd93450d", 4611686018427387904L)) {
            return (com.handmark.pulltorefresh.library.LoadingLayoutProxy) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "acfd4e61cfe9a4a56a4a46d3bd93450d");
        }
        // Adding the in-list layout to the base proxy lets settings made through the proxy reach
        // both layouts, but only when the start header is requested and the mode shows it.
        com.handmark.pulltorefresh.library.LoadingLayoutProxy loadingLayoutProxy = super.createLoadingLayoutProxy(z, z2);
        if (this.headerEnabled) {
            PullToRefreshBase.Mode mode = getMode();
            if (z && mode.showHeaderLoadingLayout()) {
                loadingLayoutProxy.addLayout(this.headerLoadingLayout);
            }
        }
        return loadingLayoutProxy;
    }

    @Override
    public final void handleStyledAttributes(TypedArray typedArray) {
        Object[] objArr = {typedArray};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "be8644cea9d38c72cb23307b8908f9ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "be8644cea9d38c72cb23307b8908f9ec");
            return;
        }
        super.handleStyledAttributes(typedArray);
        // Reads the boolean at attribute index 12, true when absent, and must be set before the
        // layout below is built and added.
        this.headerEnabled = typedArray.getBoolean(12, true);
        this.headerLoadingLayout = createLoadingLayout(getContext(), PullToRefreshBase.Mode.PULL_FROM_START, typedArray);
        // Hidden until onRefreshing makes it visible.
        this.headerLoadingLayout.setVisibility(View.GONE);
        // Scrolling while refreshing is turned on unless the attributes give index 23 a value of
        // their own.
        if (!typedArray.hasValue(23)) {
            setScrollingWhileRefreshingEnabled(true);
        }
        addHeaderLayout();
    }

    // Wraps the loading layout in a list header so it scrolls with the content
    private void addHeaderLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8ea2fa1a97e2e697835dede416535a9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8ea2fa1a97e2e697835dede416535a9a");
            return;
        }
        RecyclerView.Adapter adapter = getRefreshableView().getAdapter();
        // With no adapter yet, nothing is added and headerAdded stays false, so refresh and reset
        // keep the base behaviour.
        if (this.headerEnabled && adapter != null) {
            // Centres the loading layout horizontally at full width inside the wrapper.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
            FrameLayout frameLayout = new FrameLayout(getContext());
            frameLayout.addView(this.headerLoadingLayout, layoutParams);
            // RecyclerView layout params, because the wrapper becomes a list child.
            frameLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            getRefreshableView().addHeader(frameLayout);
            this.headerAdded = true;
        }
    }

    @Override
    public boolean isReadyForPullStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ba5d9955ff5db719024436a2c4b0a82f", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ba5d9955ff5db719024436a2c4b0a82f");
        } else if (getRefreshableView().getChildCount() <= 0) {
            return true;
        } else {
            View childAt = getRefreshableView().getChildAt(0);
            // Otherwise the first child must be at adapter position 0 with its top at or below the
            // list's own top.
            return getRefreshableView().getChildPosition(getRefreshableView().getChildAt(0)) == 0 && childAt != null && childAt.getTop() >= getRefreshableView().getTop();
        }
    }

    @Override
    public boolean isReadyForPullEnd() {
        // Pulling from the end never starts, so only top-down refresh is possible.
        return false;
    }
}
