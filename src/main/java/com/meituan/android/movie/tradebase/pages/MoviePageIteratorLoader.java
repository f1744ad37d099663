/*
 * Loads a list page by page and publishes each result through a ReplaySubject. reload and
 * loadNextPage use loadFetcher, while refresh switches to refreshFetcher. All three go through
 * requestPage, which asks the current fetcher for a page given the pages so far and the page size,
 * runs the request on the io scheduler and handles the answer on the main thread. The start and
 * end actions toggle loading; onPageLoaded appends the page to pageList and emits it, and
 * onPageLoadFailed emits the failure with the unchanged list. canLoadMore combines loading,
 * allLoaded and an empty-list check to tell whether another page may be requested.
 */
package com.meituan.android.movie.tradebase.pages;

import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.ReplaySubject;
import rx.subscriptions.CompositeSubscription;

public final class MoviePageIteratorLoader<D> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used by reload and loadNextPage; refreshFetcher is used only by refresh. currentFetcher
     * keeps whichever was chosen last, so loadNextPage after a refresh keeps using refreshFetcher
     * until reload is called.
     */
    public PageFetcher<D> loadFetcher;

    public PageFetcher<D> refreshFetcher;

    public PageFetcher<D> currentFetcher;

    /**
     * Passed to every fetch, and also the threshold against which allLoaded is judged.
     */
    public int pageSize;

    /**
     * Replaced by a new instance for every loaded page rather than changed in place.
     */
    public PageList<D> pageList;

    /**
     * Holds the running fetch; reload and refresh clear it, so an older request's response cannot
     * arrive after the restart.
     */
    public CompositeSubscription subscriptions;

    /**
     * Set by doOnSubscribe and cleared by doOnTerminate. Clearing subscriptions unsubscribes
     * without terminating, so reload and refresh reset this flag themselves.
     */
    public volatile boolean loading;

    // Set once a page comes back missing or shorter than the page size
    public boolean allLoaded;

    /**
     * Keeps every emitted result and replays all of them, in order, to each new subscriber of
     * observeResults; it is never completed here.
     */
    public ReplaySubject<PageLoadResult<D>> results;

    private MoviePageIteratorLoader(PageFetcher<D> pageFetcher, PageFetcher<D> pageFetcher2, int i) {
        Object[] objArr = {pageFetcher, pageFetcher2, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13838585)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13838585);
            return;
        }
        this.pageList = PageList.empty();
        this.subscriptions = new CompositeSubscription();
        this.loading = false;
        this.allLoaded = false;
        this.results = ReplaySubject.create();
        this.loadFetcher = pageFetcher;
        this.currentFetcher = pageFetcher;
        this.refreshFetcher = pageFetcher2;
        this.pageSize = i;
    }

    /**
     * The first fetcher serves normal loads and the second serves refresh; nothing is requested
     * until reload or refresh is called.
     */
    public static <D> MoviePageIteratorLoader<D> create(PageFetcher<D> pageFetcher, PageFetcher<D> pageFetcher2, int i) {
        Object[] objArr = {pageFetcher, pageFetcher2, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12748431)) {
            return (MoviePageIteratorLoader) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12748431);
        }
        return new MoviePageIteratorLoader<>(pageFetcher, pageFetcher2, i);
    }

    public final Observable<PageLoadResult<D>> observeResults() {
        return this.results;
    }

    /**
     * Order matters: the fetcher is chosen before the request, and reset empties pageList before
     * loadNextPage, so the request starts from no pages. allLoaded is not reset here and is
     * recomputed when the first page arrives.
     */
    public final void reload() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13691747)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13691747);
            return;
        }
        this.currentFetcher = this.loadFetcher;
        reset();
        loadNextPage();
    }

    /**
     * The current pageList stays in place while the refresh runs; requestPage(true) fetches
     * against an empty list, and the result replaces pageList only when that page arrives.
     */
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16610457)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16610457);
            return;
        }
        this.currentFetcher = this.refreshFetcher;
        this.loading = false;
        this.subscriptions.clear();
        requestPage(true);
    }

    /**
     * Requests a page regardless of canLoadMore, so a caller that wants that guard must check it
     * first.
     */
    public final void loadNextPage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3973764)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3973764);
        } else {
            requestPage(false);
        }
    }

    // A refresh starts from an empty page list, otherwise the next page is appended to the loaded ones
    private void requestPage(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12771066)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12771066);
            return;
        }
        // The chosen list is captured in PageLoadedAction, so the page is appended to the same
        // list that was sent to the fetcher, not to whatever pageList is when the response
        // arrives.
        PageList<D> empty = z ? PageList.empty() : this.pageList;
        Observable<? extends Page2<D>> fetchPage = this.currentFetcher.fetchPage(empty, this.pageSize);
        // doOnSubscribe runs on the calling thread, so loading is already true when this method
        // returns. doOnTerminate runs after onNext but before an error is passed on: loading is
        // still true inside onPageLoaded and already false inside onPageLoadFailed.
        this.subscriptions.add(fetchPage.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new LoadStartAction(this)).doOnTerminate(new LoadEndAction(this)).subscribe(new PageLoadedAction(this, empty), new PageLoadErrorAction(this, z)));
    }

    private void onLoadStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6628400)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6628400);
        } else {
            this.loading = true;
        }
    }

    private void onLoadEnd() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14424150)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14424150);
        } else {
            this.loading = false;
        }
    }

    /**
     * With pageSize 20, a page of 20 items leaves allLoaded false, while a page of 7 items or a
     * null page sets it true. The result is emitted before allLoaded is updated, so a subscriber
     * reading isAllLoaded inside onNext sees the previous value.
     */
    private void onPageLoaded(PageList<D> pageList, Page2<D> page) {
        Object[] objArr = {pageList, page};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6837999)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6837999);
            return;
        }
        this.pageList = PageList.withPage(pageList, page);
        this.results.onNext(new PageLoadResult<>(this.pageList, null));
        this.allLoaded = page == null || ListUtils.getListSize(page.getItems()) < this.pageSize;
    }

    /**
     * During a refresh the real error is replaced by RefreshFailedException, letting observers
     * tell a failed refresh from a failed page load. In both cases the emitted list is the one
     * already loaded, and allLoaded is unchanged.
     */
    private void onPageLoadFailed(boolean z, Throwable th) {
        Object[] objArr = {new Byte(z ? (byte) 1 : 0), th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3819999)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3819999);
            return;
        }
        this.results.onNext(new PageLoadResult<>(this.pageList, z ? new RefreshFailedException() : th));
    }

    private boolean isLoading() {
        return this.loading;
    }

    public final boolean isAllLoaded() {
        return this.allLoaded;
    }

    private boolean isPageListEmpty() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8943100)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8943100)).booleanValue();
        } else if (this.pageList.getPages().size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * False while a request runs, after a short last page, or before any page has loaded. For
     * example, after a first page of 20 items with pageSize 20 it becomes true once loading
     * clears.
     */
    public final boolean canLoadMore() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2002124)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2002124)).booleanValue();
        } else if (isLoading() || isAllLoaded() || isPageListEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Leaves allLoaded and currentFetcher as they are.
     */
    private void reset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1293849)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1293849);
            return;
        }
        this.loading = false;
        this.subscriptions.clear();
        this.pageList = PageList.empty();
    }

    /**
     * These static bridges let the action classes in this package reach the private handlers.
     */
    public static void dispatchLoadStart(MoviePageIteratorLoader loader) {
        loader.onLoadStart();
    }

    public static void dispatchPageLoaded(MoviePageIteratorLoader loader, PageList pageList, Page2 page) {
        loader.onPageLoaded(pageList, page);
    }

    public static void dispatchPageLoadFailed(MoviePageIteratorLoader loader, boolean z, Throwable th) {
        loader.onPageLoadFailed(z, th);
    }

    public static void dispatchLoadEnd(MoviePageIteratorLoader loader) {
        loader.onLoadEnd();
    }

    /**
     * Carries no message or cause; only its type marks a failed refresh.
     */
    public static class RefreshFailedException extends RuntimeException {
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
