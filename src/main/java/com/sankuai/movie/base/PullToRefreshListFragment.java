/*
 * Base for list fragments that wraps the list in a pull-to-refresh view and ties a pull gesture to
 * the presenter's refresh cycle. createViewModel builds the pull view and registers this fragment
 * as its refresh listener. onRefresh then sets the refreshing flag and calls refresh, and
 * onDataLoaded ends the pull animation only when that flag is set. onDestroyView detaches the
 * scroll listener and drops pullView, so later callbacks find null and leave the view alone. When
 * PatchProxy reports a replacement for a method, that replacement runs instead of the method's
 * body.
 */
package com.sankuai.movie.base;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class PullToRefreshListFragment<D, I> extends RxPresenterFragment<D, I> implements PullToRefreshBase.OnRefreshListener<ListView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True from a pull-started refresh until the next onDataLoaded; this is how a pull load is
     * told apart from other loads.
     */
    public boolean refreshing;
    /**
     * Built in createViewModel; it is null before that call and after onDestroyView.
     */
    public PullToRefreshAdapterViewBase pullView;
    public Object lock;

    public PullToRefreshListFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4641046)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4641046);
            return;
        }
        this.lock = new Object();
    }

    @Override
    public final View createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11261578)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11261578);
        }
        // Each call builds a new pull view and replaces the field, then registers this fragment as
        // its refresh listener.
        this.pullView = (PullToRefreshAdapterViewBase) createPullListView();
        this.pullView.setOnRefreshListener(this);
        ((ListView) this.pullView.getRefreshableView()).setOverScrollMode(View.OVER_SCROLL_NEVER);
        return this.pullView;
    }

    /**
     * Builds the concrete list variant of the pull view for the host activity.
     */
    private View createPullListView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8810525)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8810525);
        }
        return new PullToRefreshListView(getActivity());
    }

    @Override
    public void onDestroyView() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1214065)) {
            // Clears the scroll listener while the list is still reachable, before
            // super.onDestroyView runs.
            if (getListView() != null) {
                getListView().setOnScrollListener(null);
            }
            super.onDestroyView();
            // Cleared after the superclass teardown. Because onDataLoaded checks for null, a load
            // that finishes later does not touch a destroyed view.
            this.pullView = null;
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1214065);
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        if (!PatchProxy.isSupport(new Object[]{pullToRefreshBase}, this, changeQuickRedirect, 1077450)) {
            startRefresh();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{pullToRefreshBase}, this, changeQuickRedirect, 1077450);
    }

    /**
     * The flag is set before refresh() so that a load completing synchronously still finds it set
     * in onDataLoaded.
     */
    private void startRefresh() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 357730)) {
            this.refreshing = true;
            refresh();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 357730);
    }

    @Override
    public final void onDataLoaded(D data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 16463392)) {
            super.onDataLoaded(data);
            // Only a load started by a pull calls pullView.onRefreshComplete() and clears the flag. Loads started
            // elsewhere leave the pull view untouched, and after onDestroyView pullView is null.
            if (this.refreshing) {
                if (this.pullView != null) {
                    this.pullView.onRefreshComplete();
                }
                this.refreshing = false;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 16463392);
    }

    @Override
    public final void showError(Throwable throwable) {
        if (!PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 2499322)) {
            super.showError(throwable);
            // A null throwable shows the content view again after the
            // superclass has handled the call.
            if (throwable == null) {
                this.listContainer.setVisibility(View.VISIBLE);
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 2499322);
    }
}
