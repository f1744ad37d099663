/*
 * Builds each page request for the order list: it asks the fragment's presenter for the next page
 * with the fragment's filter and order types and the last flag true. A failure first goes to
 * OrderListCacheFallback, which may answer with a retried list. Lists are wrapped as Page2 through
 * the fragment and passed through ioToMainTransformer, and any error still left reaches
 * onLoadFailed, which shows it in the fragment and reports it to MovieCodeLog.
 */
package com.meituan.android.movie.tradebase.orderlist;

import com.meituan.android.movie.tradebase.common.RxSchedulers;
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
 * First loader passed to MoviePageIteratorLoader.create. Unlike OrderListRefreshFetcher, it
 * retries non-server failures through OrderListCacheFallback.
 */
public final class OrderListLoadFetcher implements PageFetcher<MovieOrderListItem> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source of the presenter, filter and order types and target of errors; OrderListCacheFallback
     * reaches it through its outer field.
     */
    public final MovieOrderListFragment fragment;

    public OrderListLoadFetcher(MovieOrderListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final Observable<? extends Page2<MovieOrderListItem>> fetchPage(PageList<MovieOrderListItem> prevPages, int loadingIndex) {
        if (PatchProxy.isSupport(new Object[]{prevPages, loadingIndex}, this, changeQuickRedirect, false, "55cd715835a2278382eb82e7508e33bb", 4611686018427387904L)) {
            return (Observable<? extends Page2<MovieOrderListItem>>) PatchProxy.accessDispatch(new Object[]{prevPages, loadingIndex}, this, changeQuickRedirect, false, "55cd715835a2278382eb82e7508e33bb");
        }
        // Example: with no pages loaded the request is for page 1, and after two pages it is for
        // page 3. onErrorResumeNext sits before map, so a retried list is wrapped like a direct
        // one, and doOnError sits last, so it only sees errors the fallback passed on or raised
        // itself.
        return MovieOrderListFragment.getPresenter(fragment)
                .loadOrders(MovieOrderListFragment.getFilterStatus(fragment), MovieOrderListFragment.getOrderTypes(fragment), prevPages.getPages().size() + 1, loadingIndex, true)
                // 处理接口请求异常时的缓存降级
                .onErrorResumeNext(new OrderListCacheFallback(this, prevPages, loadingIndex))
                .map(list -> wrapPage(fragment, list))
                .compose(RxSchedulers.ioToMainTransformer())
                .doOnError(error -> onLoadFailed(this, error));
    }

    public static Page2<MovieOrderListItem> wrapPage(MovieOrderListFragment fragment, List<MovieOrderListItem> list) {
        if (PatchProxy.isSupport(new Object[]{fragment, list}, null, changeQuickRedirect, true, "9ec87df61320db5313c39f09133bb20f", 4611686018427387904L)) {
            return (Page2<MovieOrderListItem>) PatchProxy.accessDispatch(new Object[]{fragment, list}, null, changeQuickRedirect, true, "9ec87df61320db5313c39f09133bb20f");
        }
        // Delegates to wrapList, whose Page2 hands back the same list object.
        return MovieOrderListFragment.wrapItems(fragment, list);
    }

    public static void onLoadFailed(OrderListLoadFetcher loader, Throwable e) {
        if (PatchProxy.isSupport(new Object[]{loader, e}, null, changeQuickRedirect, true, "1adf8d59e15f5fc906af308b2d8c4174", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loader, e}, null, changeQuickRedirect, true, "1adf8d59e15f5fc906af308b2d8c4174");
            return;
        }
        // The error is shown to the user before it is logged with the current filterStatus.
        loader.fragment.showError(e);
        MovieCodeLog.createBuilder("我的订单列表-初始化").setException(e)
                .setContext(loader.fragment.getActivity())
                .setMessage((Object) ("filterStatus=" + MovieOrderListFragment.getFilterStatus(loader.fragment))).reportError();
    }

}
