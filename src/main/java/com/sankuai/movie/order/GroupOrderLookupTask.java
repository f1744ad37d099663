/*
 * Looks up the group purchase linked to a seat order in the background, then opens the order
 * detail by one of three routes. loadData runs fetchGroupOrder, which executes
 * GetGroupByOrderIdRequest for the order's id, and onSuccess passes the result to
 * handleGroupOrderResult. A successful result of the deal type fetches one deal page per snack
 * through MovieDealApi and shows them with the order. Other successful results go to
 * ShowSeatOrderDetailFragment.loadGroupCoupons. An unsuccessful result, or a call to onFailure,
 * shows the order with no extra codes. The activity and order given to the constructor are read by
 * every route, and this class checks isFinishing only before showing deal pages.
 */
package com.sankuai.movie.order;

import android.app.Activity;

import com.drarevel.utils.rx.RxUtils;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderPageInfo;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.bridge.holder.RetrofitFacadeHolder;
import com.meituan.movie.model.datarequest.order.bean.OrderSnackBean;
import com.meituan.movie.model.rxrequest.service.MovieDealApi;
import com.meituan.movie.model.datarequest.order.GetGroupByOrderIdRequest;
import com.meituan.movie.model.datarequest.order.GroupByOrderIdResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.Request;
import com.sankuai.movie.base.MovieAsyncTask;
import com.sankuai.movie.order.helper.SeatOrderDetailHelper;

import java.util.List;

/**
 * Built and started once by ShowSeatOrderDetailFragment.loadOrderDetail; both final fields are set
 * in the constructor and only read afterwards.
 */
public final class GroupOrderLookupTask extends MovieAsyncTask {
    public static ChangeQuickRedirect patchRedirect;
    final Activity activity;
    final MovieSeatOrder order;

    GroupOrderLookupTask(MovieSeatOrder movieSeatOrder, Activity activity) {
        this.order = movieSeatOrder;
        this.activity = activity;
    }

    /**
     * Keyed by the seat order's id, and executed with origin NET.
     */
    private GroupByOrderIdResult fetchGroupOrder() throws Exception {
        // When PatchProxy reports a redirect for this method, the dispatched result is returned
        // and the body below is skipped; most methods in this class open with the same guard.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 21985, new Class[0], GroupByOrderIdResult.class)) {
            return (GroupByOrderIdResult) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 21985, new Class[0], GroupByOrderIdResult.class);
        }
        return new GetGroupByOrderIdRequest(this.order.id).execute(Request.Origin.NET);
    }

    private void handleGroupOrderResult(GroupByOrderIdResult data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, 21986, new Class[]{GroupByOrderIdResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, 21986, new Class[]{GroupByOrderIdResult.class}, Void.TYPE);
            return;
        }
        // The service is built before the result is checked, with the PREFER_NETWORK cache policy,
        // and the lambda that loads each deal page captures it.
        MovieDealApi service = RetrofitFacadeHolder.getRetrofitFacade(this.activity).forRetrofitService(this.activity, MovieDealApi.class, CachePolicy.PREFER_NETWORK);
        if (data.isSuccess()) {
            if (data.isDrarevelDealType()) {
                // Flattens the snack list into single order ids, loads one deal page per id, drops
                // null pages and gathers the rest into one list delivered on the main thread.
                // Example: three snacks give three getDealOrderDetail calls, and if one page is
                // null the list holds two. An error anywhere in the chain shows the order without
                // deals.
                rx.Observable.just(data).map(GroupByOrderIdResult::getSnackBeanList).flatMap(rx.Observable::from)
                        .map(OrderSnackBean::getOrderId).flatMap(id -> loadDealById(service, id)).filter(page -> page != null)
                        .toList().compose(RxUtils.mainThread())
                        .subscribe(list -> showCouponsIfActive(activity, order, list), th -> {
                            logError(th);
                            SeatOrderDetailHelper.showOrderDetail(order, null, activity);
                        });
                return;
            } else {
                // Non-deal group results need a second lookup for their coupon codes, which
                // loadGroupCoupons runs as its own task.
                ShowSeatOrderDetailFragment.loadGroupCoupons(this.order, data, this.activity);
                return;
            }
        }
        // Reached only when the result is not successful.
        SeatOrderDetailHelper.showOrderDetail(this.order, null, this.activity);
    }

    /**
     * Emits whatever getDealOrderDetail emits for the id. The id is unboxed, so a null id throws
     * here.
     */
    static rx.Observable<MovieDealOrderPageInfo> loadDealById(MovieDealApi movieDealService, Long l) {
        if (PatchProxy.isSupport(new Object[]{movieDealService, l}, null, patchRedirect, true, 21990, new Class[]{MovieDealApi.class, Long.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{movieDealService, l}, null, patchRedirect, true, 21990, new Class[]{MovieDealApi.class, Long.class}, rx.Observable.class);
        }
        return movieDealService.getDealOrderDetail(l.longValue());
    }

    /**
     * The list holds the MovieDealOrderPageInfo items gathered in handleGroupOrderResult. Pages
     * arrive asynchronously, so nothing is shown if the activity is already finishing.
     */
    static void showCouponsIfActive(Activity activity2, MovieSeatOrder movieSeatOrder, List list) {
        if (PatchProxy.isSupport(new Object[]{activity2, movieSeatOrder, list}, null, patchRedirect, true, 21989, new Class[]{Activity.class, MovieSeatOrder.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity2, movieSeatOrder, list}, null, patchRedirect, true, 21989, new Class[]{Activity.class, MovieSeatOrder.class, List.class}, Void.TYPE);
        } else if (!activity2.isFinishing()) {
            SeatOrderDetailHelper.showOrderDetailWithDeals(movieSeatOrder, list, activity2);
        }
    }

    static void logError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, null, patchRedirect, true, 21988, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{th}, null, patchRedirect, true, 21988, new Class[]{Throwable.class}, Void.TYPE);
        } else {
            th.getMessage();
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        if (PatchProxy.isSupport(new Object[]{exc}, this, patchRedirect, false, 21987, new Class[]{Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{exc}, this, patchRedirect, false, 21987, new Class[]{Exception.class}, Void.TYPE);
            return;
        }
        // Cancels the task and still opens the order detail, so a failed lookup falls back to the
        // order without group codes.
        cancel(true);
        SeatOrderDetailHelper.showOrderDetail(this.order, null, this.activity);
    }

    @Override
    public final Object loadData() throws Exception {
        return fetchGroupOrder();
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast matches the type that loadData returns.
        handleGroupOrderResult((GroupByOrderIdResult) obj);
    }
}
