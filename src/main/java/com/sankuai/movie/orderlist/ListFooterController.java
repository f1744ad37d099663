/*
 * Drives a load-more footer for a ListView backed by a MoviePageIteratorLoader. create builds the
 * controller, attaches the footer view, and registers the controller both as the list's scroll
 * listener and as a subscriber to the loader's results. Reaching the end of the list starts
 * loadNextPage or shows an all-loaded message. Each result either hides the footer or shows an
 * error, and clicking the footer retries. The footer's visibility is the state these paths share,
 * and bindRefresh can also connect a pull-to-refresh view so its events call loader.refresh.
 */
package com.sankuai.movie.orderlist;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.resinject.ICompatPullToRefreshView;
import com.drarevel.fluid.core.FluidException;
import com.meituan.android.movie.tradebase.pages.MoviePageIteratorLoader;
import com.meituan.android.movie.tradebase.pages.PageLoadResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import rx.Observable;
import rx.functions.Actions;

/**
 * D is the loader's item type; the controller only checks whether a result's items are empty and
 * never reads the items themselves.
 */
public final class ListFooterController<D> implements AbsListView.OnScrollListener {
    /**
     * Checked at the start of most methods: when PatchProxy.isSupport reports a handler, the
     * arguments go to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Its visibility, text and enabled state encode the load-more state; it sits inside a
     * FrameLayout that stays attached as the list's footer row.
     */
    public MoviePointsLoopView footerView;
    public ListView listView;
    public MoviePageIteratorLoader<D> loader;
    /**
     * Optional listener that gets every scroll callback after the controller's own handling; while
     * it is null nothing is forwarded.
     */
    public AbsListView.OnScrollListener scrollListener;

    /**
     * Private so that construction goes through create, which also calls bind; a controller built
     * without bind would never see scroll events or load results.
     */
    private ListFooterController(ListView listView, MoviePageIteratorLoader<D> moviePageIteratorLoader) {
        Object[] objArr = new Object[]{listView, moviePageIteratorLoader};
        ChangeQuickRedirect changeQuickRedirect = ListFooterController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4831064)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4831064);
            return;
        }
        this.listView = listView;
        this.loader = moviePageIteratorLoader;
        // The layout's root must be a MoviePointsLoopView, otherwise this cast throws
        // ClassCastException.
        this.footerView = (MoviePointsLoopView) View.inflate(listView.getContext(), R.layout.movie_layout_page_list_footer, null);
        // The footer starts hidden. Once visible, it blocks new scroll-triggered
        // loads.
        this.footerView.setVisibility(View.GONE);
        this.footerView.setOnClickListener(new FooterClickListener(this));
        // The wrapper keeps a fixed footer row in the list while only the inner view switches
        // between GONE and VISIBLE.
        FrameLayout frameLayout = new FrameLayout(listView.getContext());
        frameLayout.addView(this.footerView);
        this.listView.addFooterView(frameLayout);
    }

    /**
     * Retry path from the footer's click listener. The footer stays visible and disabled, so
     * onScroll cannot start a second load until updateFooter hides it again.
     */
    public final void onFooterClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = ListFooterController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8693981)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8693981);
            return;
        }
        this.footerView.setText("加载中...");
        this.footerView.setEnabled(false);
        this.loader.loadNextPage();
    }

    /**
     * Replaces any scroll listener already set on the ListView; pass that listener to
     * setScrollListener to keep it. Loader results go to updateFooter, and Actions.empty() drops
     * errors, so a failing result stream leaves the footer unchanged.
     */
    private void bind() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ListFooterController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7778261)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7778261);
            return;
        }
        this.listView.setOnScrollListener(this);
        this.loader.observeResults().subscribe(new FooterUpdateAction(this), Actions.empty());
    }

    /**
     * Builds the controller and binds it at once, so the returned instance already receives scroll
     * events and load results.
     */
    public static <D> ListFooterController<D> create(ListView listView, MoviePageIteratorLoader<D> moviePageIteratorLoader) {
        Object[] objArr = new Object[]{listView, moviePageIteratorLoader};
        ChangeQuickRedirect changeQuickRedirect = ListFooterController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 16099954)) {
            return (ListFooterController) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 16099954);
        }
        ListFooterController<D> listFooterController = new ListFooterController<>(listView, moviePageIteratorLoader);
        listFooterController.bind();
        return listFooterController;
    }

    /**
     * Returns this for chaining. It can be called any time after create because the field is read
     * on each scroll event.
     */
    public final ListFooterController<D> setScrollListener(AbsListView.OnScrollListener onScrollListener) {
        this.scrollListener = onScrollListener;
        return this;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        Object[] objArr = new Object[]{absListView, new Integer(scrollState)};
        ChangeQuickRedirect changeQuickRedirect = ListFooterController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13393935)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13393935);
        } else if (this.scrollListener != null) {
            this.scrollListener.onScrollStateChanged(absListView, scrollState);
        }
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Object[] objArr = new Object[]{absListView, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)};
        ChangeQuickRedirect changeQuickRedirect = ListFooterController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6603470)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6603470);
        } else {
            // The end of the list is visible.
            int visibleEnd = firstVisibleItem + visibleItemCount;
            // Example: first visible 10, 5 visible and 15 in total gives 15 == 15, so the last row
            // is on screen. A load then starts only if the footer is hidden and canLoadMore is
            // true, so repeated scroll events at the bottom do not queue further loads.
            if (visibleEnd == totalItemCount && !isFooterShown() && this.loader.canLoadMore()) {
                this.loader.loadNextPage();
                // The footer is shown only if pageList holds at least one page after loadNextPage
                // returns; with an empty pageList the load runs with the footer still hidden.
                if (this.loader.pageList.getPages().size() > 0) {
                    this.footerView.setVisibility(View.VISIBLE);
                    this.footerView.setText("加载中...");
                    this.footerView.setEnabled(false);
                }
            } else if (visibleEnd == totalItemCount && !isFooterShown() && this.loader.isAllLoaded()) {
                this.footerView.setVisibility(View.VISIBLE);
                this.footerView.setText("订单已全部加载完毕");
                this.footerView.setEnabled(false);
            }
            // Runs after either branch, or neither, so the optional listener sees every scroll
            // event.
            if (this.scrollListener != null) {
                this.scrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }

    /**
     * Serves as the busy-or-finished flag for onScroll; any visibility other than VISIBLE counts
     * as not shown.
     */
    private boolean isFooterShown() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ListFooterController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9465669)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9465669)).booleanValue();
        }
        return this.footerView.getVisibility() == View.VISIBLE;
    }

    /**
     * Called for each loader result. Example: a result with items and a non-refresh error shows a
     * message on the footer. A result with no items, no error or a RefreshFailedException hides
     * the footer instead, which lets onScroll start loads again.
     */
    final void updateFooter(PageLoadResult<D> pageLoadResult) {
        Object[] objArr = new Object[]{pageLoadResult};
        ChangeQuickRedirect changeQuickRedirect = ListFooterController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12115690)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12115690);
            return;
        }
        // pageLoadResult.data must be non-null. An empty item list hides the footer even when an
        // error is present.
        boolean isEmpty = pageLoadResult.data.getItems().isEmpty();
        boolean hasError = true;
        // A RefreshFailedException counts as no error here, so a failed refresh never puts the
        // footer into its error state.
        if (pageLoadResult.error == null || (pageLoadResult.error instanceof MoviePageIteratorLoader.RefreshFailedException)) {
            hasError = false;
        }
        Context context = this.listView.getContext();
        if (isEmpty || !hasError) {
            this.footerView.setVisibility(View.GONE);
            return;
        }
        // An error with a FluidException in its cause chain gets its own message and a disabled
        // footer, so a click cannot retry. Any other error leaves the footer enabled, so a click
        // runs onFooterClick.
        if (isFluidError(pageLoadResult.error)) {
            this.footerView.setText(CopyWriterHelper.getInstance(context).getLocalizedString(R.string.movie_next_page_load_fluid_error));
            this.footerView.setEnabled(false);
        } else {
            this.footerView.setText(CopyWriterHelper.getInstance(context).getLocalizedString(R.string.movie_next_page_load_error));
            this.footerView.setEnabled(true);
        }
        this.footerView.setVisibility(View.VISIBLE);
    }

    /**
     * Walks the cause chain from the given error. Example: an IOException caused by a
     * FluidException returns true. A chain that reaches null without one returns false, and a null
     * argument returns false at once.
     */
    private boolean isFluidError(Throwable error) {
        Object[] objArr = new Object[]{error};
        ChangeQuickRedirect changeQuickRedirect = ListFooterController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8831665)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8831665)).booleanValue();
        }
        while (error != null) {
            if (error instanceof FluidException) {
                return true;
            }
            error = error.getCause();
        }
        return false;
    }

    /**
     * Passes the refresh view a single-value observable of Boolean.FALSE through its subscribe
     * method.
     */
    private void disableRefresh(ICompatPullToRefreshView iCompatPullToRefreshView) {
        Object[] objArr = new Object[]{iCompatPullToRefreshView};
        ChangeQuickRedirect changeQuickRedirect = ListFooterController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11499128)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11499128);
        } else {
            iCompatPullToRefreshView.subscribe(Observable.just(Boolean.FALSE));
        }
    }

    /**
     * Optional wiring to use after create: refresh events from the view call onRefresh, and every
     * later loader result calls onLoadResult for this view. Errors on the result stream go to
     * ErrorLogAction, whereas bind's subscription drops them. Calling this twice adds a second
     * pair of subscriptions.
     */
    public final void bindRefresh(ICompatPullToRefreshView iCompatPullToRefreshView) {
        Object[] objArr = new Object[]{iCompatPullToRefreshView};
        ChangeQuickRedirect changeQuickRedirect = ListFooterController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16522211)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16522211);
            return;
        }
        iCompatPullToRefreshView.getRefreshEvents().subscribe(new RefreshAction(this));
        this.loader.observeResults().subscribe(new RefreshResultAction(this, iCompatPullToRefreshView), ErrorLogAction.INSTANCE);
    }

    /**
     * The event value is ignored; any refresh event restarts loading through loader.refresh.
     */
    public final void onRefresh(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = ListFooterController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13602885)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13602885);
        } else {
            this.loader.refresh();
        }
    }

    /**
     * Runs for every result, successful or failed, and ignores its contents: each one sends false
     * to the refresh view.
     */
    public final void onLoadResult(ICompatPullToRefreshView iCompatPullToRefreshView, PageLoadResult pageLoadResult) {
        Object[] objArr = new Object[]{iCompatPullToRefreshView, pageLoadResult};
        ChangeQuickRedirect changeQuickRedirect = ListFooterController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10196083)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10196083);
        } else {
            disableRefresh(iCompatPullToRefreshView);
        }
    }

    private static void logError(Throwable error) {
        Object[] objArr = new Object[]{error};
        ChangeQuickRedirect changeQuickRedirect = ListFooterController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 369466)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 369466);
            return;
        }
        error.getMessage();
    }

    /**
     * Static entry used by ErrorLogAction; it delegates to logError, which does its own redirect
     * check.
     */
    public static void onError(Throwable error) {
        logError(error);
    }
}
