/*
 * Wraps a Retrofit-style Api for VOD payments. create builds the service from the facade held by
 * RetrofitFacadeHolder, BaseRetrofitService turns Api.class into the object that getApi returns,
 * and queryPayResult fetches the apply status of one order. Each method first defers to a
 * registered PatchProxy patch.
 */
package com.sankuai.movie.vod;

import android.content.Context;

import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.RetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.android.movie.tradebase.service.BaseRetrofitService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.movie.vod.payresult.MovieVODPayResult;

import rx.Observable;

public final class MovieVODService extends BaseRetrofitService<MovieVODService.Api> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The endpoint paths are relative, so they resolve against the base URL of the facade's
     * Retrofit instance.
     */
    public interface Api {
        /**
         * The fixed query parameters channelId=1 and clientType=android are part of the path, and
         * orderId is appended to them. For example, orderId=42 gives
         * status.json?channelId=1&clientType=android&orderId=42.
         */
        @Cache(CachePolicy.UNSPECIFIED)
        @GET("/play/client/apply/status.json?channelId=1&clientType=android")
        Observable<MovieResponseAdapter<MovieVODPayResult>> getVODPayResult(@Query("orderId") long j);

        /**
         * Sent as a form-encoded POST body with movieId and channelId fields, and marked to ignore
         * any cached response.
         */
        @Cache(CachePolicy.IGNORE_CACHE)
        @FormUrlEncoded
        @POST("/play/client/apply/create.json")
        Observable<MovieResponseAdapter<MovieVODPayApply>> applyPay(@Field("movieId") long j, @Field("channelId") int i);
    }

    /**
     * Each call returns a new instance. Because the constructor is private, this method is the
     * only way to get one from outside the class.
     */
    public static MovieVODService create(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5f376fe010156e7192b996a55bd68dd5", 4611686018427387904L) ? (MovieVODService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5f376fe010156e7192b996a55bd68dd5") : new MovieVODService(context, RetrofitFacadeHolder.getRetrofitFacade(context));
    }

    /**
     * Java requires the super call to come first, so the patch check here runs only after the base
     * class has been set up with Api.class.
     */
    private MovieVODService(Context context, IMovieRetrofitFacade iMovieRetrofitFacade) {
        super(context, iMovieRetrofitFacade, Api.class);
        Object[] objArr = {context, iMovieRetrofitFacade};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b9ff6d8f4fb6730a1fc8a161f38557f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b9ff6d8f4fb6730a1fc8a161f38557f6");
        }
    }

    /**
     * The composed unwrapResponse step strips the MovieResponseAdapter wrapper, so subscribers
     * receive a MovieVODPayResult.
     */
    public final Observable<MovieVODPayResult> queryPayResult(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "140f6144c6e516c6fe32d59e4eb9ece1", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "140f6144c6e516c6fe32d59e4eb9ece1") : getApi().getVODPayResult(j).compose(BaseRetrofitService.<MovieVODPayResult>unwrapResponse());
    }
}
