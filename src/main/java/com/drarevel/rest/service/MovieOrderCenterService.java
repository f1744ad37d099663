/*
 * Fetches movie orders filtered by status through a Retrofit API that BaseRetrofitService builds
 * from the nested interface. create() connects the service to the shared facade from
 * MovieRxServiceLocator. getOrdersByStatus fixes the order type, and fetchOrders builds a query
 * map that asks for all results in one page. The MovieResponseAdapter envelope is then unwrapped,
 * so callers receive only the list.
 */
package com.drarevel.rest.service;

import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.android.movie.tradebase.net.IMovieRxServiceFacade;
import com.meituan.android.movie.tradebase.net.MovieRxServiceLocator;
import com.meituan.android.movie.tradebase.service.BaseRetrofitService;
import com.meituan.movie.model.datarequest.order.bean.MovieOrderBase;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public final class MovieOrderCenterService extends BaseRetrofitService<MovieOrderCenterService.MovieOrderCenterApi> {

    /**
     * Private, so instances come only from create().
     */
    private MovieOrderCenterService(IMovieRxServiceFacade facade) {
        super(facade, MovieOrderCenterApi.class);
    }

    /**
     * 创建 {@link MovieOrderCenterService}.
     */
    public static MovieOrderCenterService create() {
        return new MovieOrderCenterService(MovieRxServiceLocator.getFacade());
    }


    public interface MovieOrderCenterApi {

        @Cache(CachePolicy.PREFER_NETWORK)
        @GET("ordercenter/orders.json")
        Observable<MovieResponseAdapter<ArrayList<MovieOrderBase>>> getOrders(@QueryMap Map<String, String> query);
    }

    public final Observable<ArrayList<MovieOrderBase>> getOrdersByStatus(int status) {
        return fetchOrders(status, "6");
    }

    private Observable<ArrayList<MovieOrderBase>> fetchOrders(int orderStatus, String orderType) {
        final Map<String, String> params = new HashMap<>();
        params.put("filterStatus", String.valueOf(orderStatus));
        params.put("orderTypes", orderType);
        //一次取全部数据
        params.put("pageNo", "1");
        // Page 1 with a page size of Integer.MAX_VALUE (2147483647) asks for every matching order
        // in a single response.
        params.put("pageSize", "" + Integer.MAX_VALUE);

        // unwrapResponse turns the adapter-wrapped response into the plain list that subscribers
        // receive.
        return this.getApi().getOrders(params).compose(BaseRetrofitService.<ArrayList<MovieOrderBase>>unwrapResponse());
    }
}
