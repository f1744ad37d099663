package com.sankuai.movie.trade.deal;

import android.content.Context;

import com.google.inject.Inject;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.bridge.holder.RetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderPageInfo;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderSubmitResult;
import com.google.gson.Gson;
import com.meituan.movie.model.dao.GroupOrder;
import com.meituan.movie.model.datarequest.order.GetGroupByOrderIdRequest;
import com.meituan.movie.model.datarequest.order.GetGroupOrderDetailRequest;
import com.meituan.movie.model.datarequest.order.GroupByOrderIdResult;
import com.meituan.movie.model.rxrequest.service.MovieDealApi;
import com.sankuai.model.Request;

import rx.Observable;

/**
 * The deal order calls of the older deal pages, over the deal API: an order's page (refresh skips
 * the cache), the pay request of an order already made, and the group order bought together with
 * a seat order.
 */
public class DealService {
    private final Context context;

    @Inject
    public DealService(Context context) {
        this.context = context.getApplicationContext();
    }

    private MovieDealApi api(CachePolicy cachePolicy) {
        return RetrofitFacadeHolder.getRetrofitFacade(context).forRetrofitService(context, MovieDealApi.class, cachePolicy);
    }

    public Observable<MovieDealOrderPageInfo> loadOrderPageInfo(long orderId, boolean refresh) {
        return api(refresh ? CachePolicy.IGNORE_CACHE : CachePolicy.PREFER_NETWORK).getDealOrderDetail(orderId);
    }

    public Observable<MovieDealOrderSubmitResult> submitOrder(long orderId) {
        return api(CachePolicy.IGNORE_CACHE).requestPay(orderId, "");
    }

    /**
     * Blocking (call it off the main thread): the group order that the seat order's group relation
     * names, in the order list's model; null when the seat order has none.
     */
    public GroupOrder getRelatedGroupOrder(long seatOrderId) throws Exception {
        GroupByOrderIdResult relation = new GetGroupByOrderIdRequest(seatOrderId).execute(Request.Origin.NET);
        if (relation == null || !relation.isSuccess() || relation.getGroupOrderId() <= 0) {
            return null;
        }
        com.meituan.movie.model.datarequest.order.bean.GroupOrder order = new GetGroupOrderDetailRequest(relation.getGroupOrderId()).execute(Request.Origin.NET);
        Gson gson = new Gson();
        return order == null ? null : gson.fromJson(gson.toJson(order), GroupOrder.class);
    }
}
