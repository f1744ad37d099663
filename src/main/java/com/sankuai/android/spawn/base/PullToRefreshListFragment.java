/*
 * Supplies the pull-to-refresh container for a loader-backed list fragment. getPullToRefreshView
 * builds a PullToRefreshListView and keeps it in pullToRefreshView. bindRefreshListener then
 * registers this fragment as its refresh listener, so it has an effect only if the view was
 * created first. onDestroyView drops the reference so a new view is built on the next creation.
 */
package com.sankuai.android.spawn.base;

import android.view.View;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 处理“下拉刷新”的ListFragment
 */
public abstract class PullToRefreshListFragment<D, I> extends AbstractLoaderListFragment<D, I> implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by getPullToRefreshView and cleared in onDestroyView; null whenever no view is currently
     * alive.
     */
    public com.handmark.pulltorefresh.library.PullToRefreshListView pullToRefreshView;

    @Override
    public final View getPullToRefreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PullToRefreshListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10422412)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10422412);
        }
        // Each call builds and stores a new widget, replacing any earlier one.
        this.pullToRefreshView = (com.handmark.pulltorefresh.library.PullToRefreshListView) createPullToRefreshView();
        return this.pullToRefreshView;
    }

    private View createPullToRefreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PullToRefreshListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1194194)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1194194);
        }
        // getActivity() must be non-null here, so this only works while the fragment is attached.
        com.handmark.pulltorefresh.library.PullToRefreshListView refreshView = new com.handmark.pulltorefresh.library.PullToRefreshListView(getActivity());
        // The pressed-row highlight is drawn above item contents rather than under them.
        refreshView.getRefreshableView().setDrawSelectorOnTop(true);
        return refreshView;
    }

    @Override
    public final void bindRefreshListener() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PullToRefreshListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2606052)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2606052);
            return;
        }
        super.bindRefreshListener();
        // Skipped when getPullToRefreshView has not run or the view was destroyed, so no listener
        // is attached to a stale widget.
        if (this.pullToRefreshView != null) {
            this.pullToRefreshView.setOnRefreshListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PullToRefreshListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10293115)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10293115);
            return;
        }
        super.onDestroyView();
        // Cleared after super finishes its teardown so this fragment no longer holds the destroyed
        // widget.
        this.pullToRefreshView = null;
    }
}
