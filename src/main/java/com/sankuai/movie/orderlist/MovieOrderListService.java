/*
 * Network service for the order list screen. It fetches pages of orders, deletes an order and
 * loads two city-keyed home entrance lists. The Api interface declares the endpoints and the cache
 * rules. Each public method picks a cached or default Api instance from BaseMovieService2 and
 * adapts the response stream. Instances come only from create6Instance, which takes the Retrofit
 * facade from RetrofitFacadeHolder, because the constructor is private.
 */
package com.sankuai.movie.orderlist;

import android.content.Context;

import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.cache.Expiration;
import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.RetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.service.BaseMovieService2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.movie.main.viewmodel.HomeSecretEntrance;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public final class MovieOrderListService extends BaseMovieService2<MovieOrderListService.Api> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface Api {
        @GET("ordercenter/deleteOrderV2.json?channelId=1&clientType=android")
        Observable<com.meituan.android.movie.tradebase.model.MovieResponse<Void>> deleteOrder(@Query("orderId") long j, @Query("orderType") int i);

        /**
         * Prefers the network and keeps a cached copy for 7 days. The header sets the per-request
         * timeout to 25000.
         */
        @Cache(CachePolicy.PREFER_NETWORK)
        @Headers({"retrofit-mt-request-timeout:25000"})
        @GET("/avitrade/gateway/attractions/homes/sights.json")
        @Expiration(timeUnit = TimeUnit.DAYS, value = 7)
        Observable<HomeSecretEntrance> getHomeEntranceListInfo(@Query("cityId") long j);

        @Cache(CachePolicy.PREFER_NETWORK)
        @Headers({"retrofit-mt-request-timeout:25000"})
        @GET("/avitrade/gateway/resk/project/list.json")
        @Expiration(timeUnit = TimeUnit.DAYS, value = 7)
        Observable<HomeSecretEntrance> getHomeSecretListInfo(@Query("cityId") long j);

        /**
         * The orderTypes parameter is a comma-joined string built by getOrderList2, not a repeated
         * query parameter.
         */
        @Cache(CachePolicy.PREFER_NETWORK)
        @GET("/ordercenter/allOrders.json?channelId=1&clientType=android")
        Observable<com.meituan.android.movie.tradebase.model.MovieResponse<ArrayList<MovieOrderListItem>>> getOrderList(@Query("filterStatus") int i, @Query("orderTypes") String str, @Query("pageNo") int i2, @Query("pageSize") int i3, @Query("lastTimeStamp") long j);
    }

    /**
     * Static factory and the only way to build the service, since the constructor is private.
     */
    public static MovieOrderListService create6Instance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 14587690)) {
            return (MovieOrderListService) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 14587690);
        }
        return new MovieOrderListService(context, RetrofitFacadeHolder.getRetrofitFacade(context));
    }

    /**
     * Passes Api.class to the base service, which creates the Api instances returned by
     * createServiceWithCache and createDefaultService.
     */
    private MovieOrderListService(Context context, IMovieRetrofitFacade facade) {
        super(context, facade, Api.class);
        if (PatchProxy.isSupport(new Object[]{context, facade}, this, changeQuickRedirect, 12191669)) {
            PatchProxy.accessDispatch(new Object[]{context, facade}, this, changeQuickRedirect, 12191669);
        }
    }

    /**
     * Joins orderTypes into one comma-separated string and requests one page of orders. The
     * response is then unwrapped so that subscribers receive the item list rather than the
     * envelope. For example, {1, 5, 87} becomes "1,5,87". A null array throws on
     * orderTypes.length.
     */
    public final Observable<ArrayList<MovieOrderListItem>> getOrderList2(int filterStatus, int[] orderTypes, int pageNum, int pageSize, long lastTimestamp, boolean useCache) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(filterStatus), orderTypes, Integer.valueOf(pageNum), Integer.valueOf(pageSize), Long.valueOf(lastTimestamp), Byte.valueOf(useCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10905758)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(filterStatus), orderTypes, Integer.valueOf(pageNum), Integer.valueOf(pageSize), Long.valueOf(lastTimestamp), Byte.valueOf(useCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10905758);
        }
        // The capacity of length * 2 only presizes the builder for single-digit types plus commas.
        // Longer numbers such as 87 simply make it grow.
        StringBuilder ordersBuilder = new StringBuilder(orderTypes.length * 2);
        for (int i = 0; i < orderTypes.length; i++) {
            // A comma goes before every element except the first, so the text has no leading or
            // trailing separator.
            if (i > 0) {
                ordersBuilder.append(',');
            }
            ordersBuilder.append(orderTypes[i]);
        }
        // useCache selects between the cached and uncached Api instance. unwrapResponse turns
        // Observable<MovieResponse<ArrayList>> into Observable<ArrayList>, as the return type
        // shows.
        return createServiceWithCache(useCache).getOrderList(filterStatus, ordersBuilder.toString(), pageNum, pageSize, lastTimestamp).compose(unwrapResponse());
    }

    public final Observable<com.meituan.android.movie.tradebase.model.MovieResponse<Void>> deleteOrder2(long orderId, int orderType) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId), Integer.valueOf(orderType)}, this, changeQuickRedirect, 3011829)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(orderId), Integer.valueOf(orderType)}, this, changeQuickRedirect, 3011829);
        }
        // Always uses the default Api instance, so deletions never go through the cached path.
        // checkResponse keeps the MovieResponse<Void> type and does not unwrap it.
        return createDefaultService().deleteOrder(orderId, orderType).compose(checkResponse());
    }

    /**
     * The city id comes from getCityId in the base service. isCached selects the cached or
     * uncached Api instance.
     */
    public final Observable<HomeSecretEntrance> getHomeSecretListInfo2(boolean isCached) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isCached ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 9249757)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isCached ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 9249757);
        }
        return createServiceWithCache(isCached).getHomeSecretListInfo(getCityId());
    }

    /**
     * Same flow as getHomeSecretListInfo2, against the home entrance endpoint.
     */
    public final Observable<HomeSecretEntrance> getHomeEntranceListInfo2(boolean isCached) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isCached ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10736283)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isCached ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10736283);
        }
        return createServiceWithCache(isCached).getHomeEntranceListInfo(getCityId());
    }
}
