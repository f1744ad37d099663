/*
 * Adds page-by-page loading to a pull-to-refresh RecyclerView list fragment. A PageCursor kept in
 * pager tracks paging; onCreateLoader creates it when it is absent or on a refresh, and wraps it
 * in a PageLoader under loader id 100. showLoading restarts that loader to fetch the next page. It
 * is triggered by a retry click from the LoadMoreScrollListener footer or, when autoLoad was set
 * from the Wi-Fi state in onCreate, by scrolling near the end. The loading flag prevents
 * overlapping requests: it is set when a loader is created or restarted and cleared in
 * onLoadFinished, which also publishes a PageState on loadingState for the footer.
 */
package com.sankuai.movie.base.rc.fragments;

import android.os.Bundle;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.presentation.base.loadmore.LoadMoreScrollListener;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.data.loader.ExceptionLoader;
import com.sankuai.common.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.PageCursor;
import com.sankuai.movie.base.PageLoader;

/**
 * Subclasses supply the cursor through createPager; D is the loader's result type.
 */
public abstract class PageItemRcFragment<D, I> extends PullToRefreshRcFragment<D, I> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created as a BehaviorSubject in the constructor, so the footer bound later in onCreateView
     * still receives the most recent PageState.
     */
    public rx.subjects.Subject<PageViewModel.PageState, PageViewModel.PageState> loadingState;

    /**
     * Read only by the auto-load scroll listener, through isAutoLoad; it is fixed once in
     * onCreate.
     */
    public boolean autoLoad;
    /**
     * True while loader 100 is running; checked by showLoading and the scroll listener so that no
     * second page request starts before onLoadFinished clears it.
     */
    public boolean loading;
    /**
     * Null until the first onCreateLoader; after that it is reused by every restart except a
     * refresh, which replaces it.
     */
    public PageCursor<D> pager;

    public PageItemRcFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PageItemRcFragment.changeQuickRedirect;
        // If PatchProxy reports a redirect for this call, the call goes to accessDispatch and the
        // body below is skipped; most methods here open with the same check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e6c2fc5786f3ebb63ab8edb65c77cfc0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e6c2fc5786f3ebb63ab8edb65c77cfc0");
            return;
        }
        this.loadingState = rx.subjects.BehaviorSubject.create();
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = PageItemRcFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ba35040734f6271670ea6374100ac78c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ba35040734f6271670ea6374100ac78c");
            return;
        }
        super.onCreate(bundle);
        // Sampled once, so a later network change does not switch auto-loading on or off for this
        // fragment.
        this.autoLoad = NetworkUtils.isWifiConnected(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect = PageItemRcFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f333696f442808c9bb1519ebb533bb5c", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f333696f442808c9bb1519ebb533bb5c");
        }
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // The footer listener shows the state published on loadingState, and its retrySubject
        // emits when the user taps retry, which requests the next page through showLoading.
        LoadMoreScrollListener binder = new LoadMoreScrollListener(getRecyclerView());
        binder.bindLoadState(this.loadingState);
        binder.retrySubject.subscribe(SubscriberUtils.fromAction(new rx.functions.Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
                handleRetryClick((Void) obj);
            }

            private void handleRetryClick(Void v) {
                Object[] objArr = {v};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "0f17e6ad707e169d1c6cd9de63d0bc8e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "0f17e6ad707e169d1c6cd9de63d0bc8e");
                    return;
                }
                PageItemRcFragment.this.showLoading();
            }
        }));
        // Auto-loading is wired only for a LinearLayoutManager because it needs
        // findLastVisibleItemPosition; PullToRefreshRcFragment.createLayoutManager supplies one.
        final RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        if (layoutManager != null && (layoutManager instanceof LinearLayoutManager)) {
            getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
                    Object[] objArr = {recyclerView, Integer.valueOf(i), Integer.valueOf(i2)};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, redirect, false, "bfb32c70d0a5308a9727bff608f43e93", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, redirect, false, "bfb32c70d0a5308a9727bff608f43e93");
                        return;
                    }
                    super.onScrolled(recyclerView, i, i2);
                    // Load the next page once the last visible item is within three items of the end.
                    if (PageItemRcFragment.isAutoLoad(PageItemRcFragment.this) && layoutManager.getChildCount() > 0 && layoutManager.getChildCount() < layoutManager.getItemCount() && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= layoutManager.getItemCount() - 3 && !PageItemRcFragment.this.loading) {
                        // Example: with 20 items the request fires once the last visible position
                        // reaches 17. The child-count check skips lists that already fit on
                        // screen, and the loading check blocks a second request while one runs.
                        PageItemRcFragment.this.showLoading();
                    }
                }
            });
        }
        return onCreateView;
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PageItemRcFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5934299f4d150f6c0e00d0c3f39c2831", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5934299f4d150f6c0e00d0c3f39c2831");
            return;
        }
        // setNeedRefresh(true) runs only for an existing pager with no next page, and it runs
        // before super.onStart. onLoadFinished makes the paired setNeedRefresh(false) call.
        if (!(this.pager == null || this.pager.hasNext())) {
            this.pager.setNeedRefresh(true);
        }
        super.onStart();
    }

    private PageLoader<D> createLoader(PageCursor<D> pageCursor) {
        Object[] objArr = {pageCursor};
        ChangeQuickRedirect changeQuickRedirect = PageItemRcFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6703e1366e3701a0a56fcb514026f59c", 4611686018427387904L)) {
            return (PageLoader) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6703e1366e3701a0a56fcb514026f59c");
        }
        // The loader receives the fragment's pager object, so a restart for the next page works on
        // the same cursor unless onCreateLoader replaced it.
        return new PageLoader<>(getActivity(), pageCursor, "");
    }

    @Override
    public final void startLoad() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PageItemRcFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ae60417ac8de4286a56e49dff50e734a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ae60417ac8de4286a56e49dff50e734a");
            return;
        }
        // A loader with id 100 that exists while pager is null has no cursor behind it. Destroying
        // it means the next request for id 100 must go through onCreateLoader, which builds one.
        if (((Loader) getLoaderManager().getLoader(100)) != null && this.pager == null) {
            getLoaderManager().destroyLoader(100);
        }
        super.startLoad();
    }

    /**
     * Called with true on a refresh, and with the bundle's refresh value whenever no pager exists
     * yet.
     */
    public abstract PageCursor<D> createPager(boolean refresh);

    @Override
    public final Loader<D> onCreateLoader(int i, Bundle bundle) {
        Object[] objArr = {Integer.valueOf(i), bundle};
        ChangeQuickRedirect changeQuickRedirect = PageItemRcFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b789d2d107187a22eacfeed1a07208d1", 4611686018427387904L)) {
            return (Loader) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b789d2d107187a22eacfeed1a07208d1");
        }
        // The flag is set here, not only in showLoading, so a load started by the base class also
        // blocks scroll-triggered requests. showLoading restarts with a null bundle, and the pager
        // is kept unless isRefresh reports a refresh.
        this.loading = true;
        boolean isRefresh = isRefresh(bundle);
        if (this.pager == null || isRefresh) {
            this.pager = createPager(isRefresh);
        }
        return createLoader(this.pager);
    }

    @Override
    public void showError() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PageItemRcFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "30bd61b911f21f729879553736ba479e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "30bd61b911f21f729879553736ba479e");
        } else if (this.pager == null || this.pager.getLoadedCount() == 0) {
            super.showError();
        }
    }

    @Override
    public final void onLoadFinished(Loader<D> loader, D d) {
        Object[] objArr = {loader, d};
        ChangeQuickRedirect changeQuickRedirect = PageItemRcFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a2a9609e71cc4d399768aaaa023fcf1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a2a9609e71cc4d399768aaaa023fcf1f");
            return;
        }
        super.onLoadFinished(loader, d);
        if (this.pager != null && this.pager.isNeedRefresh()) {
            this.pager.setNeedRefresh(false);
        }
        this.loading = false;
        // A loader that finished with an exception reports the error state instead of the paging state.
        if (!(loader instanceof ExceptionLoader) || ((ExceptionLoader) loader).getException() == null) {
            // The first argument is true when there is no pager or it has a next page. The second
            // argument is false here and true in the exception case below.
            this.loadingState.onNext(new PageViewModel.PageState(this.pager == null || this.pager.hasNext(), false));
            return;
        }
        this.loadingState.onNext(new PageViewModel.PageState(false, true));
    }

    public final void showLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PageItemRcFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3b4951f4b96e126a8a74b15c9bc14b85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3b4951f4b96e126a8a74b15c9bc14b85");
        } else if (!this.loading && this.pager != null && this.pager.hasNext()) {
            getLoaderManager().restartLoader(100, null, this);
            this.loading = true;
        }
    }

    /**
     * Static accessor used by the anonymous scroll listener to read autoLoad.
     */
    public static boolean isAutoLoad(PageItemRcFragment pageItemRcFragment) {
        return pageItemRcFragment.autoLoad;
    }
}
