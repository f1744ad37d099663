/*
 * Adds "load more" paging on top of pull-to-refresh: onCreateView inflates a footer whose click
 * calls loadMore, onViewCreated registers this fragment as the list's scroll listener, and
 * onDestroyView undoes both. loadMore and refresh both restart the same loader (id 100). refresh
 * passes a "refresh" flag and resets the item count and positions, while loadMore records how many
 * items are already shown. Each method first checks PatchProxy with its own numeric id and, when
 * that check succeeds, returns the dispatched result instead of running its body.
 */
package com.sankuai.android.spawn.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.R;

/**
 * 处理“加载更多”
 */
@Deprecated
public abstract class LoadMoreListFragment<D, I> extends PullToRefreshListFragment<D, I> implements AbsListView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Number of adapter items present when the latest page request began; set by loadMore and
     * reset to 0 by refresh.
     */
    public int loadedItemCount;
    public boolean loading;
    public PointsLoopView footerView;
    /**
     * Starts at 0, which is AbsListView's idle scroll state.
     */
    public int scrollState;
    /**
     * -1 means no position has been recorded yet; refresh sets it back to -1, and onResume copies
     * currentPosition into it.
     */
    public int lastPosition;
    public int currentPosition;

    public LoadMoreListFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = LoadMoreListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 942828)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 942828);
            return;
        }
        this.scrollState = 0;
        this.lastPosition = -1;
        this.currentPosition = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = LoadMoreListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1128936)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1128936);
        }
        // The parent builds the view tree, so the list is looked up in it by the platform id
        // android.R.id.list.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ListView listView = (ListView) rootView.findViewById(android.R.id.list);
        // Inflated with the list as parent only for its layout params; attachToRoot is false, so
        // the footer is not added to the list here.
        this.footerView = (PointsLoopView) inflater.inflate(R.layout.list_footer_more, listView, false);
        // Starts disabled so it ignores taps until something enables it; loadMore disables it
        // again while a request is in flight.
        this.footerView.setEnabled(false);
        this.footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoadMoreListFragment.this.loadMore();
            }
        });
        this.loading = false;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = LoadMoreListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11078271)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11078271);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Only after the view exists can the list take this fragment as its scroll listener.
        getListView().setOnScrollListener(this);
    }

    @Override
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = LoadMoreListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6056127)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6056127);
            return;
        }
        this.loadedItemCount = 0;
        this.lastPosition = -1;
        this.currentPosition = -1;
        // getLoaderManager needs the fragment attached, so a refresh before attach or after detach
        // only resets the counters.
        if (isAdded()) {
            Bundle args = new Bundle();
            args.putBoolean("refresh", true);
            // Reuses loader id 100 so any running page load is replaced; the "refresh" flag tells
            // the loader this is a reload from the start rather than a next page.
            getLoaderManager().restartLoader(100, args, this);
        }
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = LoadMoreListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6783633)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6783633);
            return;
        }
        super.onResume();
        // Restores the saved position only when the fragment is actually on screen.
        if (isVisible()) {
            this.lastPosition = this.currentPosition;
        }
    }

    @Override
    public void onDestroyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = LoadMoreListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8271298)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8271298);
            return;
        }
        // The listener is removed before the parent tears the view down, so the list cannot call
        // back into this fragment mid-teardown.
        getListView().setOnScrollListener(null);
        super.onDestroyView();
        // Runs after super, so footerView must still be set from onCreateView; it is cleared so a
        // later view can get a fresh footer.
        this.footerView.stopAnimation();
        this.footerView = null;
    }

    public final void loadMore() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = LoadMoreListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 277525)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 277525);
            return;
        }
        // Records the count before the request, for example 20 when two pages of 10 are shown, so
        // the next load can tell old rows from new ones.
        this.loadedItemCount = getListAdapter().getCount();
        this.footerView.setText(R.string.page_footer_loading);
        this.footerView.restartAnimation();
        // Disabled while loading so repeated taps cannot restart the loader again and again.
        this.footerView.setEnabled(false);
        // Null args, so the loader gets no "refresh" flag, unlike refresh, and treats this as a
        // next-page load.
        getLoaderManager().restartLoader(100, null, this);
    }
}
