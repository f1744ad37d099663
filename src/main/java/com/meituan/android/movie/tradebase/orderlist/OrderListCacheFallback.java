/*
 * Error handler for OrderListLoadFetcher's request. A failure in which findCause finds a
 * MovieServerException is passed on unchanged. Any other failure is answered by a second
 * loadOrders call for the same page, with the last flag false instead of true. When that call
 * emits a list, the movie_show_cache_when_network_not_work message is toasted and the list
 * continues down the fetcher's chain as if the first request had succeeded.
 */
package com.meituan.android.movie.tradebase.orderlist;

import com.meituan.android.movie.tradebase.exception.MovieExceptionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.exception.MovieServerException;
import com.sankuai.movie.orderlist.MovieOrderListItem;
import com.meituan.android.movie.tradebase.pages.PageList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

/**
 * 列表请求异常时的降级处理：服务端错误直接抛出，其余情况改用缓存重新请求
 */
public final class OrderListCacheFallback implements Func1<Throwable, Observable<? extends ArrayList<MovieOrderListItem>>> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fetcher that created this handler; its fragment supplies the presenter, filter and order
     * types, and receives the toast.
     */
    public final OrderListLoadFetcher outer;
    /**
     * Pages loaded before the failing request, captured so the retry asks for the same page
     * number.
     */
    public final PageList pageState;
    /**
     * Index of the failing request, passed unchanged to the retry.
     */
    public final int pageIndex;

    public OrderListCacheFallback(OrderListLoadFetcher outer, PageList pageState,
                               int pageIndex) {
        this.outer = outer;
        this.pageState = pageState;
        this.pageIndex = pageIndex;
    }


    @Override
    public final Observable<? extends ArrayList<MovieOrderListItem>> call(Throwable error) {
        return this.fetchOrFallback(error);
    }

    private Observable<? extends ArrayList<MovieOrderListItem>> fetchOrFallback(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "6bad95e230d8f32dc771ca11fb944499", 4611686018427387904L)) {
            return (Observable<? extends ArrayList<MovieOrderListItem>>) PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "6bad95e230d8f32dc771ca11fb944499");
        }
        if (MovieExceptionUtils.findCause(error, MovieServerException.class) != null) {
            // 服务端错误，不降级处理。
            return Observable.error(error);
        }
        // Example: with two pages already in pageState the retry asks for page 3, the same page
        // the failed request asked for.
        return MovieOrderListFragment.getPresenter(outer.fragment)
                .loadOrders(MovieOrderListFragment.getFilterStatus(outer.fragment), MovieOrderListFragment.getOrderTypes(outer.fragment), pageState.getPages().size() + 1, pageIndex, false)
                .compose(RxSchedulers.ioToMainTransformer())
                .doOnNext(list -> onCacheLoaded(this, list));
    }

    public static void onCacheLoaded(OrderListCacheFallback callback, ArrayList list) {
        if (PatchProxy.isSupport(new Object[]{callback, list}, null, changeQuickRedirect, true, "2e3c21c450569c88b0eb3ec3f6e3082b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback, list}, null, changeQuickRedirect, true, "2e3c21c450569c88b0eb3ec3f6e3082b");
            return;
        }
        // Runs once for each list the retry emits, after the scheduler transform has been applied.
        MovieOrderListFragment.toast(callback.outer.fragment,
                callback.outer.fragment.getString(R.string.movie_show_cache_when_network_not_work));
    }

}
