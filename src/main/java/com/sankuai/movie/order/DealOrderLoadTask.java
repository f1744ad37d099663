/*
 * Background task that gathers the deal orders tied to a seat order. loadData fetches the seat
 * order's group relation from the network. For a deal-type relation it then fetches each snack
 * order's detail in turn through MovieDealApi, blocking on each. onSuccess hands the list to the
 * fragment.
 */
package com.sankuai.movie.order;

import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.bridge.holder.RetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderPageInfo;
import com.meituan.movie.model.datarequest.order.GetGroupByOrderIdRequest;
import com.meituan.movie.model.datarequest.order.GroupByOrderIdResult;
import com.meituan.movie.model.datarequest.order.bean.OrderSnackBean;
import com.meituan.movie.model.rxrequest.service.MovieDealApi;
import com.sankuai.model.Request;
import com.sankuai.movie.base.MovieAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the deal orders (snacks and other goods) bought with the seat order: the order's group
 * relation names them, each is loaded by its id; the page gets the list (empty when there are none).
 */
final class DealOrderLoadTask extends MovieAsyncTask<List<MovieDealOrderPageInfo>> {
    final SeatOrderDetailFragment fragment;
    final long seatOrderId;
    final MovieDealApi dealApi;

    DealOrderLoadTask(SeatOrderDetailFragment fragment) {
        this.fragment = fragment;
        // The id and the API are read at construction, before the background load runs.
        this.seatOrderId = fragment.seatOrder.getId();
        this.dealApi = RetrofitFacadeHolder.getRetrofitFacade(fragment.getActivity()).forRetrofitService(fragment.getActivity(), MovieDealApi.class, CachePolicy.PREFER_NETWORK);
    }

    @Override
    public List<MovieDealOrderPageInfo> loadData() throws Exception {
        List<MovieDealOrderPageInfo> orders = new ArrayList<>();
        GroupByOrderIdResult result = new GetGroupByOrderIdRequest(seatOrderId).execute(Request.Origin.NET);
        // Anything but a successful deal-type relation leaves the list empty, so the fragment gets
        // an empty list rather than null.
        if (result != null && result.isSuccess() && result.isDrarevelDealType()) {
            for (OrderSnackBean snack : result.getSnackBeanList()) {
                // first() waits for the first emitted detail, and a null detail is skipped; for
                // example, three snacks with one null detail yield a two-item list.
                MovieDealOrderPageInfo order = dealApi.getDealOrderDetail(snack.getOrderId()).toBlocking().first();
                if (order != null) {
                    orders.add(order);
                }
            }
        }
        return orders;
    }

    @Override
    public void onSuccess(List<MovieDealOrderPageInfo> result) {
        fragment.onDealOrdersLoaded(result);
    }
}
