/*
 * Adds page-by-page loading to the swipe-refresh list. onCreateLoader keeps one PageCursor in
 * pager, making a new one only when none exists or the bundle asks for a refresh, and wraps it in
 * a PageLoader. Scrolling drives onLoadMore, which restarts loader 100 while no page is loading
 * and the cursor has more, showing a disabled loading footer. onLoadFinished clears loadingPage
 * and removes the footer unless the loader failed, and onEmpty on a later page turns the footer
 * into an enabled retry item; loadingPage and footerAdded keep loads and footer additions from
 * doubling up.
 */
package com.sankuai.movie.base;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.recyclerviewlib.listener.OnLoadMoreListener;

public abstract class PagedItemSwipeRefreshRCFragment<D, I> extends SwipeRefreshRCFragment<D, I> implements OnLoadMoreListener {
    /**
     * Checked by this class's own methods, separately from the superclass's changeQuickRedirect.
     */
    public static ChangeQuickRedirect changeQuickRedirect2;
    public PageCursor<D> pager;
    protected TextView footerView;
    /**
     * Tracks whether footerView is attached to the list, so addFooter runs only once per view.
     */
    protected boolean footerAdded = false;
    /**
     * True from the moment a loader is created or restarted until onLoadFinished.
     */
    protected boolean loadingPage;

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        if (changeQuickRedirect2 != null && PatchProxy.isSupport(new Object[] {
                layoutinflater, viewgroup, bundle
        }, this, changeQuickRedirect2, false)) {
            return (View) PatchProxy.accessDispatch(new Object[] {
                    layoutinflater, viewgroup, bundle
            }, this, changeQuickRedirect2, false);
        }
        View view = super.onCreateView(layoutinflater, viewgroup, bundle);
        // The footer is inflated without being attached; it joins the list only in onLoadMore.
        footerView = (TextView) layoutinflater.inflate(2130903361, getRecyclerView(), false);
        footerView.setEnabled(false);
        footerView.setOnClickListener(new CouponSubmitTask(this));
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        // The scroll listener is added only for a LinearLayoutManager; other layout managers get
        // no automatic load-more.
        if (layoutManager != null && (layoutManager instanceof LinearLayoutManager)) {
            getRecyclerView().addOnScrollListener(new LoadMoreScrollListener(this, layoutManager));
        }
        return view;
    }

    @Override
    public void onStart() {
        if (changeQuickRedirect2 != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect2, false);
            return;
        }
        // A cursor that has reached its last page is flagged for refresh before the superclass's
        // onStart runs, and onLoadFinished clears the flag.
        if (pager != null && !pager.hasNext()) {
            pager.setNeedRefresh(true);
        }
        super.onStart();
    }

    private PageLoader<D> createPagedLoader(PageCursor<D> pageIterator) {
        FragmentActivity fragmentactivity = getActivity();
        return new PageLoader<>(fragmentactivity, pageIterator, "");
    }

    @Override
    public final void startLoad() {
        if (changeQuickRedirect2 != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect2, false);
            return;
        }
        // Drop a loader that holds no data so that it is created anew.
        if (getLoaderManager().getLoader(100) != null && ((PageLoader) getLoaderManager().getLoader(100)).getData() == null) {
            getLoaderManager().destroyLoader(100);
        }
        super.startLoad();
    }

    @Override
    public final Loader<D> onCreateLoader(int i, Bundle bundle) {
        if (changeQuickRedirect2 != null && PatchProxy.isSupport(new Object[] {
                Integer.valueOf(i), bundle
        }, this, changeQuickRedirect2, false)) {
            return (Loader<D>) PatchProxy.accessDispatch(new Object[] {
                    Integer.valueOf(i), bundle
            }, this, changeQuickRedirect2, false);
        }
        loadingPage = true;
        // A refresh replaces the cursor, so paging restarts; otherwise the existing cursor carries
        // on from where it stopped.
        boolean flag = isRefresh(bundle);
        if (pager == null || flag) {
            pager = createPager(flag);
        }
        return createPagedLoader(pager);
    }

    @Override
    public void onEmpty() {
        if (changeQuickRedirect2 != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect2, false);
        } else if (pager != null && pager.getStart() != 0) {
            showRetryFooter();
        } else {
            super.onEmpty();
        }
    }

    @Override
    public void onDestroyView() {
        if (changeQuickRedirect2 != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect2, false);
            return;
        } else {
            super.onDestroyView();
            // The footer belonged to the destroyed view; clearing both fields makes the next
            // onCreateView inflate a new one and onLoadMore add it again.
            footerView = null;
            footerAdded = false;
            return;
        }
    }

    private void showRetryFooter() {
        if (changeQuickRedirect2 != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect2, false);
            return;
        }
        // Only the text and enabled state change; the footer must already be in the list from
        // onLoadMore.
        if (footerView != null) {
            footerView.setText(2131101049);
            footerView.setEnabled(true);
        }
    }

    public abstract PageCursor<D> createPager(boolean flag);

    @Override
    public final void onLoadFinished(Loader<D> loader, D obj) {
        if (changeQuickRedirect2 != null && PatchProxy.isSupport(new Object[] {
                loader, obj
        }, this, changeQuickRedirect2, false)) {
            PatchProxy.accessDispatchVoid(new Object[] {
                    loader, obj
            }, this, changeQuickRedirect2, false);
            return;
        }
        super.onLoadFinished(loader, obj);
        // Clears the flag set in onStart once data has arrived.
        if (pager != null && pager.isNeedRefresh()) {
            pager.setNeedRefresh(false);
        }
        // Cleared before the footer check so the next scroll can request another page.
        loadingPage = false;
        // The footer stays only when a page load has failed.
        if (!(loader instanceof PageLoader) || ((PageLoader) loader).getException() == null) {
            getRecyclerView().removeFooter(footerView);
            footerAdded = false;
        }
    }

    @Override
    public final void onLoadMore() {
        if (changeQuickRedirect2 != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect2, false);
            return;
        }
        // Does nothing while a page is loading, when no cursor exists, or when the cursor has no
        // next page.
        if (!loadingPage && pager != null && pager.hasNext()) {
            // Loader id 100 is the same one startLoad inspects.
            getLoaderManager().restartLoader(100, null, this);
            loadingPage = true;
            if (footerView != null) {
                // The footer shows the loading text and ignores taps until showRetryFooter enables
                // it again.
                footerView.setText(2131101050);
                footerView.setEnabled(false);
                if (!footerAdded) {
                    getRecyclerView().addFooter(footerView);
                }
                footerAdded = true;
            }
        }
    }
}
