/*
 * Wraps two HTTP endpoints: one posts a pay application for a movie, and the other reads the
 * status of an application by order id. Each public method gets its Retrofit call from the Api
 * interface through getApi() on the base service. It then composes unwrapResponse(), so
 * subscribers receive the payload itself rather than the MovieResponseAdapter wrapper. When a
 * Robust patch is installed for a method, PatchProxy sends the call to the patch instead of
 * running the body.
 */
package com.meituan.android.movie.tradebase.vod;

import android.content.Context;

import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.RetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.android.movie.tradebase.service.BaseRetrofitService;
import com.meituan.android.movie.tradebase.vod.payresult.MovieVODPayResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public final class MovieVODService extends BaseRetrofitService<MovieVODService.Api> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Retrofit declarations; BaseRetrofitService builds the implementation from Api.class, which
     * is passed to the constructor.
     */
    public interface Api {
        /**
         * channelId=1 and clientType=android are fixed in the path, and orderId is appended as
         * another query parameter.
         */
        @GET("/play/client/apply/status.json?channelId=1&clientType=android")
        @Cache(CachePolicy.UNSPECIFIED)
        Observable<MovieResponseAdapter<MovieVODPayResult>> getVODPayResult(@Query("orderId") long j);

        /**
         * IGNORE_CACHE means each apply reaches the server, so a repeated call creates or checks a
         * fresh application instead of replaying a cached reply.
         */
        @POST("/play/client/apply/create.json")
        @Cache(CachePolicy.IGNORE_CACHE)
        @FormUrlEncoded
        Observable<MovieResponseAdapter<MovieVODPayApply>> applyPay(@Field("movieId") long j, @Field("channelId") int i);
    }

    /**
     * Builds a new service on every call, with no caching of the instance; the Retrofit facade
     * comes from RetrofitFacadeHolder for the given context.
     */
    public static MovieVODService getInstance(Context context) {
        return PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "439bb0a7de5cc6909fc66e09c6985ad1", 4611686018427387904L) ? (MovieVODService) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "439bb0a7de5cc6909fc66e09c6985ad1") : new MovieVODService(context, RetrofitFacadeHolder.getRetrofitFacade(context));
    }

    /**
     * Private, so instances come only from getInstance; the super call must come first, so the
     * patch check runs after the base service is set up.
     */
    private MovieVODService(Context context, IMovieRetrofitFacade iMovieRetrofitFacade) {
        super(context, iMovieRetrofitFacade, Api.class);
        if (PatchProxy.isSupport(new Object[]{context, iMovieRetrofitFacade}, this, changeQuickRedirect, false, "38d0985e92e5b2f49b890af508f4cdb5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, iMovieRetrofitFacade}, this, changeQuickRedirect, false, "38d0985e92e5b2f49b890af508f4cdb5");
        }
    }

    /**
     * Emits the unwrapped status for order j; see MovieVODPayResult for the applyStatus codes.
     */
    public final Observable<MovieVODPayResult> queryVODPayResult(long j) {
        return PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "baecce3942d9ea6c5bd48d2a28d2acae", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "baecce3942d9ea6c5bd48d2a28d2acae") : getApi().getVODPayResult(j).compose(unwrapResponse());
    }

    /**
     * Channel is fixed at 1, matching the status query; for example, applyVODPay(42) posts the
     * form body movieId=42&channelId=1.
     */
    public final Observable<MovieVODPayApply> applyVODPay(long j) {
        return PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "a65fb8799d3f54452e5eacad3f56cb71", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "a65fb8799d3f54452e5eacad3f56cb71") : getApi().applyPay(j, 1).compose(unwrapResponse());
    }
}
