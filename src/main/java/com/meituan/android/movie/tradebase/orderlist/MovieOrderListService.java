/*
 * Wraps an Api interface with two order-center calls: deleting one order and fetching one page of
 * the order list. Instances come only from create, because the constructor is private; create
 * pairs the context with the retrofit facade looked up for it, and the base class is handed
 * Api.class. Each public method first offers the call to PatchProxy and returns its result when
 * isSupport reports a redirect. Otherwise the method builds the request on an Api instance and
 * composes a response transformer onto the Observable.
 */
package com.meituan.android.movie.tradebase.orderlist;

import android.content.Context;

import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.sankuai.movie.orderlist.MovieOrderListItem;
import com.meituan.android.movie.tradebase.model.MovieResponse;
import com.meituan.android.movie.tradebase.service.BaseMovieService2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.ArrayList;

import rx.Observable;

public final class MovieOrderListService extends BaseMovieService2<MovieOrderListService.Api> {
    /**
     * Passed as the redirect to every PatchProxy.isSupport check in this class, including the
     * static create.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both fixed query strings already carry channelId and clientType; the annotated parameters
     * are added after them as further query parameters.
     */
    public interface Api {
        @GET(value = "ordercenter/deleteOrderV2.json?channelId=1&clientType=android")
        Observable<MovieResponse<Void>> deleteOrder(@Query(value = "orderId") long orderId, @Query(value = "orderType") int orderType);

        /**
         * Only getOrderList carries a Cache annotation; deleteOrder has none.
         */
        @Cache(CachePolicy.PREFER_NETWORK)
        @GET(value = "/ordercenter/allOrders.json?channelId=1&clientType=android")
        Observable<MovieResponse<ArrayList<MovieOrderListItem>>> getOrderList(@Query(value = "filterStatus") int filterStatus, @Query(value = "orderTypes") String orderTypes, @Query(value = "pageNo") int pageNo, @Query(value = "pageSize") int pageSize, @Query(value = "lastTimeStamp") long lastTimeStamp);
    }

    /**
     * super receives Api.class so that the base class can build Api instances for
     * createDefaultService and createServiceWithCache.
     */
    private MovieOrderListService(Context context, IMovieRetrofitFacade movieRetrofitFacade) {
        super(context, movieRetrofitFacade, Api.class);
        Object[] args = {context, movieRetrofitFacade};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Java requires super to run first, so a redirect here can only act after the base class
        // is already built.
        if (PatchProxy.isSupport(args, this, redirect, false, "45515f35ff09f76d43187ead3c910ef9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "45515f35ff09f76d43187ead3c910ef9");
        }
    }

    public static MovieOrderListService create(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "6802db9fbc89f508af94da810af83c72", 4611686018427387904L)) {
            return (MovieOrderListService) PatchProxy.accessDispatch(args, null, redirect, true, "6802db9fbc89f508af94da810af83c72");
        }
        // Looks up the facade on every call, so each call to create returns a new service.
        return new MovieOrderListService(context, com.meituan.android.movie.tradebase.bridge.holder.RetrofitFacadeHolder.getRetrofitFacade(context));
    }

    /**
     * Passes orderId and orderType through unchanged as query parameters.
     */
    public final Observable<MovieResponse<Void>> deleteOrder2(long orderId, int orderType) {
        // Primitive arguments are boxed so that PatchProxy receives them as objects.
        Object[] args = {new Long(orderId), orderType};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "273719bfd5bb790cdfda0c5644a83fda", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, false, "273719bfd5bb790cdfda0c5644a83fda");
        }
        // Keeps the MovieResponse wrapper through checkResponse, unlike fetchOrderList,
        // which returns the unwrapped list.
        return createDefaultService().deleteOrder(orderId, orderType).compose(checkResponse());
    }

    /**
     * Fetches one page of orders. orderTypes must be non-null because its length is read; an empty
     * array sends an empty orderTypes value.
     */
    public final Observable<ArrayList<MovieOrderListItem>> fetchOrderList(int filterStatus, int[] orderTypes, int pageNo, int pageSize, long lastTimeStamp, boolean refresh) {
        // refresh is boxed as Byte 1 or 0 in the args array.
        Object[] args = {Integer.valueOf(filterStatus), orderTypes, Integer.valueOf(pageNo), Integer.valueOf(pageSize), new Long(lastTimeStamp), Byte.valueOf(refresh ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2d5c35daa3debb0215086e58c32a1d85", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, false, "2d5c35daa3debb0215086e58c32a1d85");
        }
        // Order types are sent as a comma-separated list
        StringBuilder sb = new StringBuilder(orderTypes.length * 2);
        // A comma goes before every element except the first, so {1, 4} yields "1,4" with no
        // trailing comma. An initial capacity of two chars per entry only sizes the builder, and
        // longer numbers simply grow it.
        for (int i = 0; i < orderTypes.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(orderTypes[i]);
        }
        // refresh picks the Api instance through createServiceWithCache. unwrapResponse turns the MovieResponse
        // into the bare list.
        return createServiceWithCache(refresh).getOrderList(filterStatus, sb.toString(), pageNo, pageSize, lastTimeStamp).compose(unwrapResponse());
    }
}
