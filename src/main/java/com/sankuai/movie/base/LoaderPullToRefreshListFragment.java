/*
 * Adds pull-to-refresh on top of LoaderListFragment by wrapping the list in a
 * PullToRefreshListView. A pull gesture calls onRefresh, which sets refreshing and restarts the
 * loader through refresh. When the result arrives, applyResult stops the pull indicator with
 * onRefreshComplete and resets refreshing, so each pull is paired with one completion. refreshView
 * is created in createListView and nulled in onDestroyView, and each later use of it checks for
 * null.
 */
package com.sankuai.movie.base;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class LoaderPullToRefreshListFragment<D, I> extends LoaderListFragment<D, I> implements PullToRefreshBase.OnRefreshListener<ListView> {

    public static ChangeQuickRedirect patchRedirect2;

    public PullToRefreshAdapterViewBase refreshView;

    public boolean refreshing;

    public Object lock;

    public LoaderPullToRefreshListFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect2, false, "9052fe7b81ac3b2d091f9b366098d879", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect2, false, "9052fe7b81ac3b2d091f9b366098d879");
        } else {
            this.lock = new Object();
        }
    }

    @Override
    public final View createListView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect2, false, "0126715fcf7964a860f44c9a48606f24", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect2, false, "0126715fcf7964a860f44c9a48606f24");
        }
        this.refreshView = (PullToRefreshAdapterViewBase) createRefreshView();
        this.refreshView.setOnRefreshListener(this);
        // Turns off the platform over-scroll effect on the inner list view, not on the wrapper.
        this.refreshView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        return this.refreshView;
    }

    public View createRefreshView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect2, false, "6b0e2d0385aba56782d3aa812fa614eb", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect2, false, "6b0e2d0385aba56782d3aa812fa614eb");
        }
        // The default widget is built from the hosting activity, so this must run while the
        // fragment is attached.
        return new PullToRefreshListView(getActivity());
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect2, false, "b40958f4c76af4887f81a9dca5bb4da6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect2, false, "b40958f4c76af4887f81a9dca5bb4da6");
            return;
        }
        // The scroll listener is detached before super tears the view down, so no scroll callback
        // reaches this fragment during teardown.
        if (getListView() != null) {
            getListView().setOnScrollListener(null);
        }
        super.onDestroyView();
        // Cleared only after super has run. Any applyResult that arrives later then skips
        // onRefreshComplete instead of touching a dead view.
        this.refreshView = null;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (PatchProxy.isSupport(new Object[]{refreshView}, this, patchRedirect2, false, "5daa135506aa2a2d5e7783c8fc7614c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{refreshView}, this, patchRedirect2, false, "5daa135506aa2a2d5e7783c8fc7614c0");
        } else {
            refreshData();
        }
    }

    public void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect2, false, "7d576abd86604829d436786f87424c85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect2, false, "7d576abd86604829d436786f87424c85");
            return;
        }
        // Set before refresh so that the next applyResult knows to end the pull animation. If the
        // loader manager is unavailable, refresh does nothing and the flag stays set until some
        // later result arrives.
        this.refreshing = true;
        refresh();
    }

    @Override
    public void applyResult(androidx.loader.content.Loader<D> loader, D data) {
        if (PatchProxy.isSupport(new Object[]{loader, data}, this, patchRedirect2, false, "fe802c34e6bb2061218e6a9d9ac616c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loader, data}, this, patchRedirect2, false, "fe802c34e6bb2061218e6a9d9ac616c5");
            return;
        }
        // The base call fills the adapter first, so the new rows are in place before the pull
        // indicator closes.
        super.applyResult(loader, data);
        if (this.refreshing) {
            if (this.refreshView != null) {
                this.refreshView.onRefreshComplete();
            }
            // Reset even when refreshView is null, so a result that arrives after the view was
            // destroyed does not leave the flag stuck.
            this.refreshing = false;
        }
    }

    @Override
    public void handleError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, patchRedirect2, false, "36fd1b574a03632c4ab7d5681172214d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, patchRedirect2, false, "36fd1b574a03632c4ab7d5681172214d");
            return;
        }
        super.handleError(error);
        // On success the content view is made visible after the base error
        // handling runs.
        if (error == null) {
            // listContainer comes from the base list fragment. On failure its visibility is left
            // to the base empty-state handling.
            listContainer.setVisibility(View.VISIBLE);
        }
    }
}
