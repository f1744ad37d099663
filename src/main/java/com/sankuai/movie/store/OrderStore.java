/*
 * Loads the signed-in user's seat, group and deal order lists, and deletes deal orders, through
 * the net service loaded in the constructor. Each list call builds an OrderListApi for the
 * caller's cache policy and also sends that policy as the cache_header header. "force_network"
 * gets a zero cache time and every other policy gets half an hour. User id and token are read from
 * AccountManager on each call. Deletion always uses OrderService with "force_network".
 */
package com.sankuai.movie.store;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.dao.DeleteDealOrderBean;
import com.meituan.movie.model.datarequest.order.bean.DealOrder;
import com.meituan.movie.model.datarequest.order.bean.GroupOrder;
import com.meituan.movie.model.datarequest.order.bean.SeatListBean;
import com.meituan.movie.model.rxrequest.service.OrderService;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.movie.account.manager.AccountManager;

import java.util.List;

import rx.Observable;

/**
 * The user's order lists, loaded with a cache policy ("force_network", "prefer_cache", ...).
 */
public class OrderStore {
    public INetService netService;

    public OrderStore(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    /**
     * Same cache-time rule as listApi but for OrderService; its only caller passes
     * "force_network", so it always gets ZERO here.
     */
    private OrderService service(String cachePolicy) {
        return this.netService.create(OrderService.class, cachePolicy, "force_network".equals(cachePolicy) ? NetCacheTime.ZERO : NetCacheTime.HALF_HOUR);
    }

    /**
     * category goes out as the cate query, and the needAuthorization header is always sent as
     * true.
     */
    public Observable<SeatListBean> getSeatOrders(String cachePolicy, int category) {
        return listApi(cachePolicy).getSeatList(cachePolicy, category, true);
    }

    /**
     * The order list's seat, group and deal orders, read as the list's own order models
     * (OrderService's paths, typed for the order list).
     */
    public interface OrderListApi {
        @GET(OrderService.TYPE_DRAREVEL + "/v7/user/orders.json")
        Observable<SeatListBean> getSeatList(@Header("cache_header") String cache_header, @Query("cate") int category,
                                             @Header("needAuthorization") boolean needAuthorization);

        /**
         * userId and filter fill path segments. The token travels as a query parameter here but as
         * a header in getDealOrderList.
         */
        @GET(OrderService.TYPE_GROUP + "/v1/user/{userId}/ordercenternew/{filter}")
        Observable<List<GroupOrder>> getGroupList(@Header("cache_header") String cache_header, @Path("userId") long userId,
                                                  @Path("filter") String filter, @Query("limit") int limit, @Query("dealtype") String dealtype,
                                                  @Query("token") String token, @Query("dealFields") String dealFields);

        @GET(OrderService.TYPE_DEAL + "/goods/orderList.json")
        Observable<List<DealOrder>> getDealOrderList(@Header("cache_header") String cache_header, @Header("token") String token,
                                                     @Query("filterStatus") int category, @Query("offset") int offset, @Query("limit") int limit);
    }

    /**
     * Example: "prefer_cache" gives HALF_HOUR and "force_network" gives ZERO. The match is exact
     * and case-sensitive, and a null policy also falls to HALF_HOUR.
     */
    private OrderListApi listApi(String cachePolicy) {
        return this.netService.create(OrderListApi.class, cachePolicy, "force_network".equals(cachePolicy) ? NetCacheTime.ZERO : NetCacheTime.HALF_HOUR);
    }

    public Observable<List<GroupOrder>> getGroupOrders(String cachePolicy, String filter, int limit, String dealType, String dealFields) {
        // User id and token are read from AccountManager at call time rather than kept in the
        // store, so they follow the current login.
        return listApi(cachePolicy).getGroupList(cachePolicy, AccountManager.getInstance().getUserId(), filter, limit, dealType, AccountManager.getInstance().getToken(), dealFields);
    }

    public Observable<List<DealOrder>> getDealOrders(String cachePolicy, int status, int offset, int limit) {
        // status fills the filterStatus query, while offset and limit select the page of the list.
        return listApi(cachePolicy).getDealOrderList(cachePolicy, AccountManager.getInstance().getToken(), status, offset, limit);
    }

    public Observable<DeleteDealOrderBean> deleteDealOrder(long orderId) {
        return service("force_network").deleteDealOrder(AccountManager.getInstance().getToken(), orderId);
    }
}
