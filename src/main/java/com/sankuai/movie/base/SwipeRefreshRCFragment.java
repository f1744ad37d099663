/*
 * Base list fragment that puts a HeaderFooterRcview inside a SwipeRefreshLayout with a vertical
 * LinearLayoutManager. A pull triggers onRefresh, which sets refreshPending and calls onRetry;
 * when onDataLoaded later delivers data, the spinner is stopped and the flag cleared. The layout
 * field lives only as long as the view, so onDataLoaded tolerates it being null.
 */
package com.sankuai.movie.base;

import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.rc.fragments.LoaderRcListFragment;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;

public abstract class SwipeRefreshRCFragment<D, I> extends LoaderRcListFragment<D, I> implements SwipeRefreshLayout.OnRefreshListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True from a pull until the next onDataLoaded; loads not started by a pull leave it false, so
     * they never touch the spinner.
     */
    protected boolean refreshPending;

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        // Final, so every subclass gets a vertical LinearLayoutManager, the type
        // PagedItemSwipeRefreshRCFragment checks before adding its load-more listener.
        return this.createLinearLayoutManager();
    }

    @Override
    public final View createListView() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        RecyclerView recyclerView = new HeaderFooterRcview(getActivity());
        recyclerView.setId(16908298);
        swipeRefreshLayout = new SwipeRefreshLayout(this.getActivity());
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner starts at 15dp and settles at 64dp from the top, both converted to pixels.
        swipeRefreshLayout.setProgressViewOffset(false, DimensionUtils.dpToPx(15.0F), DimensionUtils.dpToPx(64.0F));
        swipeRefreshLayout.setColorSchemeResources(2131493169);
        // The refresh layout, not the RecyclerView, is returned as the list view, so it is the
        // outer view of the list.
        return swipeRefreshLayout;
    }

    private LinearLayoutManager createLinearLayoutManager() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (LinearLayoutManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this.getActivity());
        linearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearlayoutmanager;
    }

    @Override
    public final void onDataLoaded(Loader<D> loader, D obj) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{loader, obj}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{loader, obj}, this, changeQuickRedirect, false);
            return;
        }
        // The superclass handles the data first; only then is the spinner stopped.
        super.onDataLoaded(loader, obj);
        if (refreshPending) {
            // The view may already be destroyed, so the layout is checked before use, but the flag
            // is cleared either way.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            refreshPending = false;
        }
    }

    @Override
    public void onDestroyView() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            super.onDestroyView();
            // Dropped together with the view, so a late onDataLoaded skips the spinner.
            swipeRefreshLayout = null;
        }
    }

    @Override
    public void onRefresh() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            startRefresh();
        }
    }

    private void startRefresh() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            // Set before onRetry, so a result delivered during that call still stops the
            // spinner.
            refreshPending = true;
            onRetry();
        }
    }
}
