/*
 * Retrofit-backed client for a payment result endpoint, exposed as an RxJava Observable. Each
 * getInstance call builds a new service from the facade that RetrofitFacadeHolder returns.
 * fetchPayStatus sends a GET to purchase/order/payResult. It then strips the MoviePingtuanResponse
 * wrapper, so subscribers receive a MoviePingtuanStatus.
 */
package com.meituan.android.movie.tradebase.service;

import android.content.Context;

import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.RetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.model.MoviePingtuanResponse;
import com.meituan.android.movie.tradebase.payresult.deal.model.MoviePingtuanStatus;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class MoviePingtuanService extends BaseRetrofitService<MoviePingtuanService.MoviePingtuanServiceApi> {

    private MoviePingtuanService(Context context, IMovieRetrofitFacade movieRetrofitFacade) {
        super(context, movieRetrofitFacade, MoviePingtuanServiceApi.class);
    }

    public static MoviePingtuanService getInstance(Context context) {
        return new MoviePingtuanService(context, RetrofitFacadeHolder.getRetrofitFacade(context));
    }

    /**
     * Sends order_id together with the channel id as query parameters, and unwraps the response
     * through unwrapResponse.
     */
    public final Observable<MoviePingtuanStatus> fetchPayStatus(long orderId) {
        // The map holds Object values so that the long order id and the channel id can share one
        // map. Each entry becomes a query parameter through @QueryMap.
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("channel_id", getChannelId());

        return getApi(true).getPingtuanStatusInfo(map)
                .compose(BaseRetrofitService.<MoviePingtuanStatus>unwrapResponse());
    }

    public interface MoviePingtuanServiceApi {
        @GET("purchase/order/payResult")
        Observable<MoviePingtuanResponse<MoviePingtuanStatus>> getPingtuanStatusInfo(@QueryMap Map<String, Object> params);
    }
}
