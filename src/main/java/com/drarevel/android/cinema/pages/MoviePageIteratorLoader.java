/*
 * Loads a paged list with RxJava 1 and publishes every outcome on a ReplaySubject. Two
 * PageFetchers exist, and activeLoader picks which one requestPage uses: reset selects the initial
 * one, clears state and loads the first page; refresh selects the refresh one and starts again
 * from an empty page. Each request runs on the io scheduler and reports on the Android main
 * thread. There it either merges the new page into currentPage and updates lastPage, or re-emits
 * the current page together with the error. Callers subscribe to getResultSubject, call reset to
 * begin, call loadMore while canLoadMore is true, and call unsubscribe when finished.
 */
package com.drarevel.android.cinema.pages;

import com.drarevel.android.cinema.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.meituan.android.movie.tradebase.pages.Page2;
import com.meituan.android.movie.tradebase.pages.PageFetcher;
import com.meituan.android.movie.tradebase.pages.PageList;
import com.meituan.android.movie.tradebase.pages.PageLoadResult;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 *
 * 分页列表加载封装
 */

public final class MoviePageIteratorLoader<D> {
    /**
     * When PatchProxy.isSupport accepts this static redirect, each guarded method hands the call
     * to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //读取下一页的初始加载，刷新后的重新加载
    public PageFetcher<D> activeLoader;
    //初始加载
    public PageFetcher<D> initialLoader;
    //刷新后的
    public PageFetcher<D> refreshLoader;
    /**
     * Written only by onPageLoaded after each successful load.
     */
    public boolean lastPage;
    /**
     * Set to 10 by the constructor; it is passed to fetchPage and also used as the threshold for
     * deciding the last page.
     */
    public int pageSize;

    /**
     * The accumulated list so far; it starts empty and is replaced, not mutated, after each
     * successful load.
     */
    public PageList<D> currentPage;
    /**
     * Holds in-flight requests so reset and refresh can cancel them with clear(), which keeps the
     * container usable for later requests.
     */
    public CompositeSubscription subscriptions;
    /**
     * A ReplaySubject stores every emitted result and replays all of them to each new subscriber,
     * so a late subscriber still receives earlier pages and errors.
     */
    public rx.subjects.ReplaySubject<PageLoadResult<D>> resultSubject;

    /**
     * True from subscription until termination of the current request; canLoadMore reads it to
     * block overlapping requests.
     */
    public volatile boolean loading;

    private MoviePageIteratorLoader(PageFetcher<D> sourceFirst, PageFetcher<D> sourceRefresh, int pageSize) {
        if (PatchProxy.isSupport(new Object[]{sourceFirst, sourceRefresh, Integer.valueOf(10)}, this, changeQuickRedirect, false, "0ea6fb6618139cc5312571ebc2aba809", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sourceFirst, sourceRefresh, Integer.valueOf(10)}, this, changeQuickRedirect, false, "0ea6fb6618139cc5312571ebc2aba809");
            return;
        }
        this.currentPage = PageList.empty();
        this.subscriptions = new CompositeSubscription();
        this.loading = false;
        this.lastPage = false;
        this.resultSubject = rx.subjects.ReplaySubject.create();
        this.initialLoader = sourceFirst;
        this.activeLoader = sourceFirst;
        this.refreshLoader = sourceRefresh;
        this.pageSize = 10;
    }

    /**
     * The only way to build a loader, since the constructor is private.
     */
    public static <D> MoviePageIteratorLoader<D> create(PageFetcher<D> sourceFirst, PageFetcher<D> sourceRefresh) {
        if (PatchProxy.isSupport(new Object[]{sourceFirst, sourceRefresh}, null, changeQuickRedirect, true, "5c580dd0c4b860af1b0aa27730720060", 4611686018427387904L)) {
            return (MoviePageIteratorLoader) PatchProxy.accessDispatch(new Object[]{sourceFirst, sourceRefresh}, null, changeQuickRedirect, true, "5c580dd0c4b860af1b0aa27730720060");
        }
        return new MoviePageIteratorLoader<>(sourceFirst, sourceRefresh, 10);
    }

    /**
     * Exposed as Observable so callers can observe results but cannot push their own.
     */
    public final Observable<PageLoadResult<D>> getResultSubject() {
        return resultSubject;
    }

    /**
     * The initial fetcher must be restored before loadMore runs, because loadMore uses whatever
     * activeLoader holds; resetState has already emptied currentPage, so the fetch starts from the
     * beginning.
     */
    public final void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4904da68a16a9c2c8d915288d83989b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4904da68a16a9c2c8d915288d83989b7");
            return;
        }
        this.activeLoader = this.initialLoader;
        resetState();
        loadMore();
    }

    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d4f77a7c844be185a875fde0104ed272", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d4f77a7c844be185a875fde0104ed272");
            return;
        }
        // The refresh fetcher stays active afterwards, so later loadMore calls also use it until
        // reset is called.
        this.activeLoader = this.refreshLoader;
        // Clearing subscriptions cancels a pending request without its doOnTerminate running, so
        // the loading flag is reset here by hand.
        loading = false;
        this.subscriptions.clear();
        requestPage(true);
    }

    public final void loadMore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0b7f859742abd9ce481de523321a1f9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0b7f859742abd9ce481de523321a1f9d");
            return;
        }
        requestPage(false);
    }

    /**
     * Emitted in place of the real error when a refresh fails, so subscribers can tell that the
     * old list is still being shown; the original cause is not attached.
     */
    public static class RefreshFailedException extends RuntimeException {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    private void requestPage(boolean refresh) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "3e22ddcbf456782fd93cb38a36c6c0e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "3e22ddcbf456782fd93cb38a36c6c0e8");
            return;
        }
        // The base page is captured now and passed to onPageLoaded, so the result is merged onto
        // the page that was requested even if currentPage changes before the response arrives.
        PageList<D> page = refresh ? PageList.empty( ) : this.currentPage;
        Observable<? extends Page2<D>> pageObservable = this.activeLoader.fetchPage(page, this.pageSize);
        // Subscriptions cleared by reset or refresh are cancelled without reaching onPageLoaded or
        // onPageFailed, which keeps stale responses out of resultSubject.
        this.subscriptions.add(pageObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(() -> setLoading(this)).doOnTerminate(() -> clearLoading(this)).subscribe(newPage -> onPageLoaded(this, page, newPage), error -> onPageFailed(this, refresh, error)));
    }

    public static void setLoading(MoviePageIteratorLoader loader) {
        if (PatchProxy.isSupport(new Object[]{loader}, null, changeQuickRedirect, true, "f83e47cb17c0a342b5cfe12fe1119f97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loader}, null, changeQuickRedirect, true, "f83e47cb17c0a342b5cfe12fe1119f97");
        } else {
            loader.loading = true;
        }
    }

    public static void clearLoading(MoviePageIteratorLoader loader) {
        if (PatchProxy.isSupport(new Object[]{loader}, null, changeQuickRedirect, true, "629467be0446603f9b782f53d8410cc1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loader}, null, changeQuickRedirect, true, "629467be0446603f9b782f53d8410cc1");
        } else {
            loader.loading = false;
        }
    }

    /**
     * Example with pageSize 10: 7 items sets lastPage true; exactly 10 items leaves it false, so
     * one more request is allowed, and an empty reply then ends paging. Because lastPage is
     * updated after onNext, and loading is still true until termination, a subscriber calling
     * canLoadMore inside onNext gets false.
     */
    public static void onPageLoaded(MoviePageIteratorLoader loader, PageList page, Page2 newPagedList) {
        if (PatchProxy.isSupport(new Object[]{loader, page, newPagedList}, null, changeQuickRedirect, true, "e00df6846260abb33372bf44b7048c9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loader, page, newPagedList}, null, changeQuickRedirect, true, "e00df6846260abb33372bf44b7048c9c");
            return;
        }
        loader.currentPage = PageList.withPage(page, newPagedList);
        loader.resultSubject.onNext(new PageLoadResult(loader.currentPage, null));
        // 返回数量不足一页即视为最后一页
        loader.lastPage = newPagedList == null || ListUtils.size(newPagedList.getItems( )) < loader.pageSize;
    }

    /**
     * currentPage is left unchanged, so subscribers receive the last good list along with the
     * error.
     */
    public static void onPageFailed(MoviePageIteratorLoader loader, boolean refresh, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{loader, Byte.valueOf(refresh ? (byte) 1 : (byte) 0), error}, null, changeQuickRedirect, true, "37a37cfb160b32cea9e6fbe0850aa4c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loader, Byte.valueOf(refresh ? (byte) 1 : (byte) 0), error}, null, changeQuickRedirect, true, "37a37cfb160b32cea9e6fbe0850aa4c7");
        } else {
            loader.resultSubject.onNext(new PageLoadResult(loader.currentPage, refresh ? new RefreshFailedException() : error));
        }
    }

    private boolean isLoading() {
        return this.loading;
    }

    private boolean isLastPage() {
        return this.lastPage;
    }

    /**
     * An empty list means nothing has loaded yet, which makes canLoadMore false; the first page
     * therefore has to come from reset or refresh.
     */
    private boolean isPageEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4645af05d321f0f192ef072279d8b5d7", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4645af05d321f0f192ef072279d8b5d7")).booleanValue();
        }
        return this.currentPage.getItems( ).size( ) == 0;
    }

    /**
     * Example: after a full 10-item page with no request running, all three checks are false and
     * this returns true.
     */
    public final boolean canLoadMore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "969415fd68f39511cafe7459e247e3c3", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "969415fd68f39511cafe7459e247e3c3")).booleanValue();
        }
        return (isLoading( ) || isLastPage( ) || isPageEmpty( )) ? false : true;
    }

    /**
     * Cancels pending requests and drops loaded items, but leaves the active fetcher and lastPage
     * as they are.
     */
    public final void resetState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d01b6060e04087418b279f263eb8d749", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d01b6060e04087418b279f263eb8d749");
            return;
        }
        this.loading = false;
        this.subscriptions.clear();
        this.currentPage = PageList.empty( );
    }

    /**
     * Unlike clear(), this leaves the CompositeSubscription unsubscribed, and later requests added
     * to it are cancelled immediately, so the loader cannot fetch again.
     */
    public final void unsubscribe() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ea8060b7d8b2f0bf537512f99e8036c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ea8060b7d8b2f0bf537512f99e8036c8");
        } else {
            this.subscriptions.unsubscribe( );
        }
    }
}
