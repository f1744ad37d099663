/*
 * Pages through a list by keeping a PageCursor in pager and reusing the inherited loader id 100.
 * onCreateLoader wraps the current cursor in a PageLoader and asks createPager for a new cursor
 * only on first use or on a refresh. loadNextPage restarts the loader without args, so the same
 * cursor moves on; scrolling to the end or tapping the footer after a failure triggers it. After
 * each result, applyResult may clear rows and updateFooter attaches or removes the footer
 * according to pager.hasNext.
 */
package com.sankuai.movie.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevel.data.loader.ExceptionLoader;
import com.drarevel.utils.KeyboardUtils;
import com.sankuai.common.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

@Deprecated
public abstract class PagedItemListFragment<D, I> extends LoaderPullToRefreshListFragment<D, I> implements AbsListView.OnScrollListener {

    public static ChangeQuickRedirect patchRedirect3;

    /**
     * Survives loader restarts. It is replaced only in onCreateLoader and stays null until the
     * first loader is created.
     */
    public PageCursor<D> pager;

    public TextView footerView;

    /**
     * Read in onCreateView, so a subclass must change it before the view is built. The constructor
     * sets it to true.
     */
    public boolean footerEnabled;

    /**
     * Records whether footerView is currently attached to the list, so updateFooter adds it only
     * once. It is reset in onDestroyView because a new list view starts without the footer.
     */
    public boolean footerLoading;

    /**
     * Index just past the last visible row at the previous onScroll, used to react only when that
     * edge moves.
     */
    public int lastItemIndex;

    /**
     * True from onCreateLoader until applyResult; while it is set, onScroll does not request
     * another page.
     */
    public boolean loading;

    /**
     * Optional listener that receives every scroll callback forwarded from this fragment, since
     * the fragment itself occupies the list's single scroll-listener slot.
     */
    public AbsListView.OnScrollListener scrollListener;

    // when set, the next page is requested a few items before the end of the list
    public boolean preloadEarly;

    public Object lock2;

    public PagedItemListFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect3, false, "1fe3f015db324a051883f1ee2e8914a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect3, false, "1fe3f015db324a051883f1ee2e8914a8");
            return;
        }
        this.footerEnabled = true;
        this.lock2 = new Object();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect3, false, "e28bdc5075ac890dfb7df6255e792d04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect3, false, "e28bdc5075ac890dfb7df6255e792d04");
            return;
        }
        super.onCreate(savedInstanceState);
        // Chosen once per create, and only when Wi-Fi is connected. Nothing shown here updates it
        // if the network changes afterwards.
        this.preloadEarly = NetworkUtils.isWifiConnected(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect3, false, "b84f5dc6911bbbbe5ccd3d20ace8de99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect3, false, "b84f5dc6911bbbbe5ccd3d20ace8de99");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        KeyboardUtils.addKeyboardListener(getActivity(), new KeyboardUtils.KeyboardVisibilityListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final boolean onVisibilityChanged(boolean kbActive, int appHeight) {
                if (PatchProxy.isSupport(new Object[]{Boolean.valueOf(kbActive), Integer.valueOf(appHeight)}, this, patchRedirect, false, "2c6516766050a9f41a999a5041e0fe1c", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{Boolean.valueOf(kbActive), Integer.valueOf(appHeight)}, this, patchRedirect, false, "2c6516766050a9f41a999a5041e0fe1c")).booleanValue();
                }
                if (kbActive) {
                    if (!PagedItemListFragment.this.isAdded()) {
                        return false;
                    }
                    return false;
                } else if (PagedItemListFragment.this.isAdded()) {
                    return false;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect3, false, "1779c4371e996160680f2cea0e6115e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect3, false, "1779c4371e996160680f2cea0e6115e6");
            return;
        }
        // A cursor that has reached its end is flagged for refresh when the fragment starts again.
        // onLoadFinished clears the flag after the next delivered result.
        if (this.pager != null && !this.pager.hasNext()) {
            this.pager.setNeedRefresh(true);
        }
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect3, false, "c459e88a59b18c0cbd2c67f05d18d13c", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect3, false, "c459e88a59b18c0cbd2c67f05d18d13c");
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (this.footerEnabled) {
            // Inflated with the list as parent only for layout params and not attached;
            // updateFooter adds it later. It starts disabled, so taps do nothing until
            // showLoadFailed enables it.
            this.footerView = (TextView) inflater.inflate(R.layout.footer_loadmore, (ListView) view.findViewById(defaultListId()), false);
            this.footerView.setEnabled(false);
            this.footerView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // android.view.View.OnClickListener
                public final void onClick(View view2) {
                    if (PatchProxy.isSupport(new Object[]{view2}, this, patchRedirect, false, "b3130b9b52387e79f802f7cb99d1cc8a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view2}, this, patchRedirect, false, "b3130b9b52387e79f802f7cb99d1cc8a");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view2);
                        return;
                    }
                    // A tap retries by continuing from the same cursor, not by rebuilding it.
                    PagedItemListFragment.this.loadNextPage();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view2);
                }
            });
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect3, false, "b59e1d01dd4295122468dbf88a2db41a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect3, false, "b59e1d01dd4295122468dbf88a2db41a");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The fragment takes the list's scroll listener itself. Other code should set
        // scrollListener instead of replacing this one, or paging by scroll stops.
        getAbsListView().setOnScrollListener(this);
    }

    private PageLoader<D> createLoader(PageCursor<D> pageCursor) {
        if (PatchProxy.isSupport(new Object[]{pageCursor}, this, patchRedirect3, false, "1f83dcb5f1f1816949d81ba8e58e19af", 4611686018427387904L)) {
            return (PageLoader) PatchProxy.accessDispatch(new Object[]{pageCursor}, this, patchRedirect3, false, "1f83dcb5f1f1816949d81ba8e58e19af");
        }
        // Each loader wraps the cursor it is given, so successive loaders share the fragment's
        // pager and its position.
        return new PageLoader<>(getActivity(), pageCursor, "");
    }

    @Override // com.sankuai.movie.base.LoaderListFragment
    public final void initLoader() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect3, false, "20bfdc921a1d4e3d7d1464cfc1c423f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect3, false, "20bfdc921a1d4e3d7d1464cfc1c423f6");
            return;
        }
        // initLoader reuses an existing loader without calling onCreateLoader, which would leave
        // pager null. Destroying the loader first forces onCreateLoader to run and create the
        // cursor.
        if (getLoaderManager().getLoader(100) != null && this.pager == null) {
            getLoaderManager().destroyLoader(100);
        }
        getLoaderManager().initLoader(100, null, this);
    }

    @Override // androidx.loader.app.LoaderManager.LoaderCallbacks
    public final androidx.loader.content.Loader<D> onCreateLoader(int id, Bundle args) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(id), args}, this, patchRedirect3, false, "516b79001623238d6ff50f9ad0a4a1bd", 4611686018427387904L)) {
            return (androidx.loader.content.Loader) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(id), args}, this, patchRedirect3, false, "516b79001623238d6ff50f9ad0a4a1bd");
        }
        // Set for both first loads and next-page restarts, and cleared in applyResult.
        this.loading = true;
        boolean refresh = isRefresh(args);
        // loadNextPage passes null args, so isRefresh is false and the existing cursor continues
        // from its position. A refresh, or having no cursor yet, gets a new one from createPager.
        if (this.pager == null || refresh) {
            this.pager = createPager(refresh);
        }
        return createLoader(this.pager);
    }

    @Override // com.sankuai.movie.base.LoaderListFragment
    public void applyResult(androidx.loader.content.Loader<D> loader, D data) {
        if (PatchProxy.isSupport(new Object[]{loader, data}, this, patchRedirect3, false, "7449af71bf5b1f1d80e595547db221ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loader, data}, this, patchRedirect3, false, "7449af71bf5b1f1d80e595547db221ff");
            return;
        }
        super.applyResult(loader, data);
        // True only when the loader is an ExceptionLoader holding an exception; it takes part in
        // the second clearing case below.
        boolean hasError = loader instanceof ExceptionLoader && ((ExceptionLoader) loader).getException() != null;
        // After super has set the new data, rows are cleared in two cases. The first is a cursor
        // start of 0 while the adapter holds a list. The second is start minus limit equal to 0
        // (for example start 20 with limit 20) while data is null, the adapter holds a list and
        // hasError is false. The adapter always exists here because super created it.
        if (this.pager == null || this.pager.getStart() != 0 || ((ItemListAdapter) getListAdapter()).getData() == null) {
            if (this.pager != null && this.pager.getStart() - this.pager.getLimit() == 0 && data == null && ((ItemListAdapter) getListAdapter()).getData() != null && !hasError) {
                ((ItemListAdapter) getListAdapter()).getData().clear();
                ((ItemListAdapter) getListAdapter()).notifyDataSetChanged();
            }
        } else {
            ((ItemListAdapter) getListAdapter()).getData().clear();
            ((ItemListAdapter) getListAdapter()).notifyDataSetChanged();
        }
        // Cleared after any row clearing above, which lets onScroll request the next page again.
        this.loading = false;
        // Runs after pager has been updated by the load, so hasNext reflects the page just
        // delivered.
        updateFooter();
    }

    @Override // com.sankuai.movie.base.LoaderPullToRefreshListFragment, com.sankuai.movie.base.LoaderListFragment
    public void handleError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, patchRedirect3, false, "b38ea4f3156d955fc27138c75a4c8095", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, patchRedirect3, false, "b38ea4f3156d955fc27138c75a4c8095");
        } else if (this.pager == null || this.pager.getLoadedCount() == 0) {
            super.handleError(error);
        } else if (error != null) {
            showLoadFailed();
        }
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (PatchProxy.isSupport(new Object[]{view, Integer.valueOf(firstVisibleItem), Integer.valueOf(visibleItemCount), Integer.valueOf(totalItemCount)}, this, patchRedirect3, false, "7c4f8d9aa0ea1892b2a1dea2ab88d534", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, Integer.valueOf(firstVisibleItem), Integer.valueOf(visibleItemCount), Integer.valueOf(totalItemCount)}, this, patchRedirect3, false, "7c4f8d9aa0ea1892b2a1dea2ab88d534");
            return;
        }
        if (this.scrollListener != null) {
            this.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Acts only when the visible end moves, so repeated callbacks at the same position do not
        // request the same page twice.
        if (this.lastItemIndex != firstVisibleItem + visibleItemCount) {
            this.lastItemIndex = firstVisibleItem + visibleItemCount;
            if (this.pager != null && this.pager.hasNext()) {
                // With preloadEarly, a list of 50 rows loads when the visible end reaches 47 (50
                // minus 3); visibleItemCount below totalItemCount skips lists that fit on one
                // screen. Otherwise the visible end must reach totalItemCount itself, which counts
                // the footer row once it is attached. A list that is GONE never triggers a load.
                if (this.preloadEarly && visibleItemCount > 0 && visibleItemCount < totalItemCount && this.lastItemIndex >= totalItemCount - 3 && !this.loading && view.getVisibility() != View.GONE) {
                    loadNextPage();
                } else if (visibleItemCount > 0 && this.lastItemIndex >= totalItemCount && !this.loading && view.getVisibility() != View.GONE) {
                    loadNextPage();
                }
            }
        }
    }

    @Override // com.sankuai.movie.base.LoaderPullToRefreshListFragment, androidx.fragment.app.Fragment
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect3, false, "64055a168d1aad0f80f1d373b9d7768d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect3, false, "64055a168d1aad0f80f1d373b9d7768d");
            return;
        }
        // Detached before super so that no scroll callback runs against the view being torn down;
        // getAbsListView must still return the list at this point.
        getAbsListView().setOnScrollListener(null);
        super.onDestroyView();
        // The old footer belonged to the destroyed list. onCreateView inflates a new one, and
        // footerLoading set to false lets updateFooter attach it again.
        this.footerView = null;
        this.footerLoading = false;
    }

    public final void showLoadFailed() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect3, false, "cd523aa75f55fccb49ed91bd068bb5c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect3, false, "cd523aa75f55fccb49ed91bd068bb5c1");
        } else if (this.footerView != null) {
            // Enabling the footer turns it into a retry button through its click listener.
            this.footerView.setText(R.string.page_footer_failed);
            this.footerView.setEnabled(true);
        }
    }

    public void loadNextPage() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect3, false, "1d5bf4d3d1087a3b835ad5160b66fa7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect3, false, "1d5bf4d3d1087a3b835ad5160b66fa7c");
            return;
        }
        // Null args make isRefresh false, so onCreateLoader keeps the current cursor;
        // restartLoader replaces any loader running under id 100.
        getLoaderManager().restartLoader(100, null, this);
        if (this.footerView != null) {
            // The footer is disabled again, so taps are ignored while the page loads.
            this.footerView.setText(R.string.page_footer_loading);
            this.footerView.setEnabled(false);
        }
    }

    @Override // com.sankuai.movie.base.LoaderListFragment
    public void onLoadFinished(androidx.loader.content.Loader<D> loader, D data) {
        if (PatchProxy.isSupport(new Object[]{loader, data}, this, patchRedirect3, false, "f8a48f4a4d2512eccde197bc9bafc6d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loader, data}, this, patchRedirect3, false, "f8a48f4a4d2512eccde197bc9bafc6d7");
            return;
        }
        // The base call runs applyResult and handleError first. The need-refresh flag set in
        // onStart is cleared only once that result has been delivered.
        super.onLoadFinished(loader, data);
        if (this.pager != null && this.pager.isNeedRefresh()) {
            this.pager.setNeedRefresh(false);
        }
    }

    public abstract PageCursor<D> createPager(boolean refresh);

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (PatchProxy.isSupport(new Object[]{view, Integer.valueOf(scrollState)}, this, patchRedirect3, false, "ce174efdeb0061b3805829832ae064f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, Integer.valueOf(scrollState)}, this, patchRedirect3, false, "ce174efdeb0061b3805829832ae064f3");
        } else if (this.scrollListener != null) {
            this.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public void updateFooter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect3, false, "b00ab473738c417052f5b115d0d6efea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect3, false, "b00ab473738c417052f5b115d0d6efea");
        } else if (this.footerView != null) {
            // The footer stays attached while more pages exist, and footerLoading makes sure it is
            // added only once.
            if (this.pager != null && this.pager.hasNext()) {
                if (!this.footerLoading) {
                    this.footerView.setText(R.string.page_footer_loading);
                    this.footerLoading = true;
                    // Added as a non-selectable row, with its text reset from any earlier failure
                    // message.
                    getListView().addFooterView(this.footerView, null, false);
                    return;
                }
                return;
            }
            this.footerLoading = false;
            // When the cursor is exhausted or absent, the footer is removed; removing a footer
            // that is not attached leaves the list unchanged.
            getListView().removeFooterView(this.footerView);
        }
    }
}
