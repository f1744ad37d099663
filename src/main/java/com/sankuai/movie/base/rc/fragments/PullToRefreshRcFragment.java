/*
 * Wraps the list of a LoaderRcListFragment in a pull-to-refresh view that uses a vertical
 * LinearLayoutManager. createListView builds the refresh view, whose inner HeaderFooterRcview
 * receives the fragment's adapter, and registers the fragment as its refresh listener. A pull down
 * sets refreshing, shows the indicator and calls onRetry; the next onDataLoaded ends the refresh.
 * A pull up does nothing. pullToRefreshView is cleared in onDestroyView, so the callbacks that use
 * it check it for null first.
 */
package com.sankuai.movie.base.rc.fragments;

import android.content.Context;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.PullToRefreshHeaderFooterRcView;

public abstract class PullToRefreshRcFragment<D, I> extends LoaderRcListFragment<D, I>
        implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True from a pull-down until the next onDataLoaded. While it is true, another pull does not
     * start a second reload.
     */
    public boolean refreshing;
    public PullToRefreshHeaderFooterRcView pullToRefreshView;

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        // PageItemRcFragment's auto-load listener depends on this being a LinearLayoutManager.
        return showContent();
    }

    @Override
    public final View createListView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PullToRefreshRcFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ea26a19b9d136ed11ef3b5c2fe3e83ab", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ea26a19b9d136ed11ef3b5c2fe3e83ab");
        }
        this.pullToRefreshView = createRefreshView();
        // The fragment implements the listener for RecyclerView while the view expects one for
        // HeaderFooterRcview, so the listener is cast through the raw type.
        this.pullToRefreshView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener2<HeaderFooterRcview>) (PullToRefreshBase.OnRefreshListener2) this);
        // Turns off the over-scroll effect on the inner list, leaving the pull gesture to the
        // refresh view.
        this.pullToRefreshView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        return this.pullToRefreshView;
    }

    private PullToRefreshHeaderFooterRcView createRefreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PullToRefreshRcFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2b13ae37662bebac52601e752b14a06f", 4611686018427387904L)) {
            return (PullToRefreshHeaderFooterRcView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2b13ae37662bebac52601e752b14a06f");
        }
        return new PullToRefreshHeaderFooterRcView(getActivity()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final HeaderFooterRcview createRefreshableView(Context context, AttributeSet attributeSet) {
                Object[] objArr = {context, attributeSet};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "77b93acd8fa864e7354c8dfe8c8fc33d", 4611686018427387904L)) {
                    return (HeaderFooterRcview) PatchProxy.accessDispatch(objArr, this, redirect, false, "77b93acd8fa864e7354c8dfe8c8fc33d");
                }
                HeaderFooterRcview headerFooterRcview = new HeaderFooterRcview(context);
                headerFooterRcview.setId(android.R.id.list);
                // The adapter is taken from getAdapter when the refreshable view is built, so it
                // must already exist by then.
                headerFooterRcview.setAdapter(PullToRefreshRcFragment.this.getAdapter());
                return headerFooterRcview;
            }
        };
    }

    private LinearLayoutManager showContent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PullToRefreshRcFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "274e08c92909231febd506688451a6dc", 4611686018427387904L)) {
            return (LinearLayoutManager) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "274e08c92909231febd506688451a6dc");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    @Override
    public void onDestroyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PullToRefreshRcFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3f537e8797a0ec325b7b5c898235ab0b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3f537e8797a0ec325b7b5c898235ab0b");
            return;
        }
        super.onDestroyView();
        // Dropping the reference lets the view be released. A load that finishes after this point
        // skips onRefreshComplete but still resets refreshing.
        this.pullToRefreshView = null;
    }

    @Override
    public final void onDataLoaded(Loader<D> loader, D d) {
        Object[] objArr = {loader, d};
        ChangeQuickRedirect changeQuickRedirect = PullToRefreshRcFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "018234070df5bb3059a3095ad55a9219", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "018234070df5bb3059a3095ad55a9219");
            return;
        }
        // Only a refresh started by a pull is ended here. Data from other loads leaves the
        // indicator untouched because refreshing is false.
        if (this.refreshing) {
            if (this.pullToRefreshView != null) {
                this.pullToRefreshView.onRefreshComplete();
            }
            this.refreshing = false;
        }
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
        Object[] objArr = {pullToRefreshBase};
        ChangeQuickRedirect changeQuickRedirect = PullToRefreshRcFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "700acc33beede209a9838b7b2b8e5b85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "700acc33beede209a9838b7b2b8e5b85");
            return;
        }
        createErrorLayout();
    }

    // Starts a reload for pull-to-refresh unless one is already running.
    private void createErrorLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PullToRefreshRcFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b46c33ba3543db26d171bcd966b3e4e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b46c33ba3543db26d171bcd966b3e4e5");
        } else if (!this.refreshing) {
            this.refreshing = true;
            if (this.pullToRefreshView != null) {
                // The indicator is shown from code, so it also appears if this path runs without a
                // touch gesture.
                this.pullToRefreshView.setRefreshing();
            }
            // Refresh is set before onRetry, so a load that completes at once still finds
            // refreshing true and ends the indicator in onDataLoaded.
            onRetry();
        }
    }
}
