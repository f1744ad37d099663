/*
 * Builds the same page request as OrderListLoadFetcher: the next page number after prevPages, the
 * fragment's filter and order types, and the last flag true. The result is wrapped as Page2
 * through the fragment. Errors are not retried here; each one is shown in the fragment and
 * reported to MovieCodeLog under this fetcher's own log title before the stream fails.
 */
package com.meituan.android.movie.tradebase.orderlist;

import com.meituan.android.movie.tradebase.log.MovieCodeLog;
import com.sankuai.movie.orderlist.MovieOrderListItem;
import com.meituan.android.movie.tradebase.pages.Page2;
import com.meituan.android.movie.tradebase.pages.PageFetcher;
import com.meituan.android.movie.tradebase.pages.PageList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;

/**
 * Second loader passed to MoviePageIteratorLoader.create. It sends the same request as
 * OrderListLoadFetcher but has no fallback and no scheduler compose.
 */
public final class OrderListRefreshFetcher implements PageFetcher<MovieOrderListItem> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the presenter, filter and order types, and receives any error.
     */
    public final MovieOrderListFragment fragment;

    public OrderListRefreshFetcher(MovieOrderListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final Observable<? extends Page2<MovieOrderListItem>> fetchPage(PageList<MovieOrderListItem> prevPages, int loadingIndex) {
        if (PatchProxy.isSupport(new Object[]{prevPages, loadingIndex}, this, changeQuickRedirect, false, "14e387d7b5cde96964c5296fbeb32207", 4611686018427387904L)) {
            return (Observable<? extends Page2<MovieOrderListItem>>)
                    PatchProxy.accessDispatch(new Object[]{prevPages, loadingIndex}, this, changeQuickRedirect, false, "14e387d7b5cde96964c5296fbeb32207");
        }
        // Example: after one loaded page this requests page 2. With no onErrorResumeNext in the
        // chain, a failed request goes straight to doOnError and ends the stream.
        return MovieOrderListFragment.getPresenter(fragment)
                .loadOrders(MovieOrderListFragment.getFilterStatus(fragment), MovieOrderListFragment.getOrderTypes(fragment), prevPages.getPages().size() + 1, loadingIndex, true)
                .map(list -> wrapPage(fragment, list))
                .doOnError(error -> onLoadFailed(this, error));
    }

    public static Page2<MovieOrderListItem> wrapPage(MovieOrderListFragment fragment, List<MovieOrderListItem> list) {
        if (PatchProxy.isSupport(new Object[]{fragment, list}, null, changeQuickRedirect, true, "8f7df08bb39bd18cf7eea6eb87522a75", 4611686018427387904L)) {
            return (Page2<MovieOrderListItem>) PatchProxy.accessDispatch(new Object[]{fragment, list}, null, changeQuickRedirect, true, "8f7df08bb39bd18cf7eea6eb87522a75");
        }
        // Same wrapping as OrderListLoadFetcher.wrapPage: the Page2 holds the list object as
        // received.
        return MovieOrderListFragment.wrapItems(fragment, list);
    }

    public static void onLoadFailed(OrderListRefreshFetcher loader, Throwable e) {
        if (PatchProxy.isSupport(new Object[]{loader, e}, null, changeQuickRedirect, true, "0aa625547146a951c4adb89d53a98413", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loader, e}, null, changeQuickRedirect, true, "0aa625547146a951c4adb89d53a98413");
            return;
        }
        // Same handling as OrderListLoadFetcher.onLoadFailed except for the log title, which tells
        // the two fetchers apart in error reports.
        loader.fragment.showError(e);
        MovieCodeLog.createBuilder("我的订单列表-刷新").setException(e).setContext(loader.fragment.getActivity())
                .setMessage((Object) ("filterStatus=" + MovieOrderListFragment.getFilterStatus(loader.fragment))).reportError();
    }

}
