/*
 * Builds RxJava observables for the movie, show, feed, wish, notification and red-package HTTP
 * endpoints declared in MovieApi. Each public method gets a MovieApi instance from a factory
 * inherited from BaseMovieService2, chosen by caching mode or target host. It fills query, form or
 * header values from inherited getters such as getCityId and getChannelId, then usually maps the
 * wrapped response down to its payload. Some calls pass through extractData, which attaches the
 * request parameters, minus any fingerprint or token entry, to any error the request emits. Most
 * methods first ask PatchProxy whether to dispatch the call elsewhere before running their own
 * body.
 */
package com.meituan.android.movie.tradebase.service;

import android.content.Context;

import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.cache.Expiration;
import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.RetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.cinema.model.CinemaMovieRedPackageModel;
import com.drarevel.android.cinema.cinemalist.bymovie.model.MovieWish;
import com.meituan.android.movie.tradebase.cinemalist.bymovie.model.MovieWrapper;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.HotTopicInfo;
import com.meituan.android.movie.tradebase.home.bean.FeedFallsList;
import com.meituan.android.movie.tradebase.home.bean.FeedListV1;
import com.meituan.android.movie.tradebase.home.bean.HomeDramaListInfo;
import com.meituan.android.movie.tradebase.home.bean.HomeShowBookBody;
import com.meituan.android.movie.tradebase.home.bean.HomeShowBookWrap;
import com.meituan.android.movie.tradebase.home.bean.HomeShowListInfo;
import com.meituan.android.movie.tradebase.home.bean.HomeVideoHallListInfo;
import com.meituan.android.movie.tradebase.home.bean.HotShowVO;
import com.meituan.android.movie.tradebase.home.bean.HotSurroundingVO;
import com.meituan.android.movie.tradebase.home.bean.IntroductionMovieResult;
import com.meituan.android.movie.tradebase.home.bean.MostWishVO;
import com.meituan.android.movie.tradebase.home.bean.MovieShowResponse;
import com.meituan.android.movie.tradebase.home.bean.MustSeeShowVO;
import com.meituan.android.movie.tradebase.home.bean.OnUpcommingMovieResult;
import com.meituan.android.movie.tradebase.home.bean.OnshowMovieResult;
import com.meituan.android.movie.tradebase.home.bean.ShowTicketRemindHideListInfo;
import com.meituan.android.movie.tradebase.home.bean.ShowTicketRemindListInfo;
import com.meituan.android.movie.tradebase.home.bean.SuccessBean;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.android.movie.tradebase.model.TempNotificationModelWrap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.exceptions.OnErrorThrowable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Typed on MovieApi so that the inherited factories return proxies of that interface. Instances
 * hold no state of their own beyond what the base class keeps.
 */
public final class MovieService extends BaseMovieService2<MovieService.MovieApi> {
    /**
     * Passed to every PatchProxy.isSupport and accessDispatch call in this class, together with a
     * per-method integer that tells the methods apart.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Endpoint declarations for the retrofit-style proxy. The cache and expiration annotations
     * declare a caching mode per call, and the timeout header sets a per-request timeout value.
     * The methods only describe requests; the service methods below choose the factory that builds
     * the proxy.
     */
    public static interface MovieApi {
        /**
         * The movie id goes into the path here, and getMovieDetail also repeats it as movie_id
         * inside the query map, so the request carries it twice.
         */
        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(value = 1, timeUnit = TimeUnit.HOURS)
        @GET("/mmdb/movie/v5/{movie_id}.json")
        Observable<MovieResponseAdapter<MovieWrapper>> getDetailedMovieInfo(@Path("movie_id") long movieId, @QueryMap Map<String, String> params);

        /**
         * Declares a prefer-network policy with a seven-day expiry and a 12000 timeout value, as
         * the other home-list calls below do.
         */
        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(value = 7, timeUnit = TimeUnit.DAYS)
        @Headers({"retrofit-mt-request-timeout:12000"})
        @GET("/mmdb/movie/home/list/rt/order/coming.json")
        Observable<MovieResponseAdapter<OnUpcommingMovieResult>> getUpcommingMovieList(@Query("channelId") String channelId, @Query("ci") String cid, @Query("extra") boolean isPPB);

        /**
         * Unlike getOnshowMovieList, offset and limit are typed as String here, so callers pass
         * them as text, for example "0" and "16".
         */
        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(value = 7, timeUnit = TimeUnit.DAYS)
        @Headers({"retrofit-mt-request-timeout:12000"})
        @GET("/mmdb/movie/v1/list/wish/order/coming.json")
        Observable<MovieResponseAdapter<MostWishVO>> getMostExpectMovieList(@Query("offset") String offset, @Query("limit") String limit, @Query("ci") String cid,
                                                                            @Query("open") String openSet, @Query("homepage") String isHomeFlag, @Query("oaid") String oaid, @Query("extra") boolean isPPB);

        /**
         * Takes the same city, open, homepage and oaid values as getMostExpectMovieList, but
         * without paging.
         */
        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(value = 7, timeUnit = TimeUnit.DAYS)
        @Headers({"retrofit-mt-request-timeout:12000"})
        @GET("/mmdb/core/v1/imported/list.json")
        Observable<MovieResponseAdapter<IntroductionMovieResult>> getIntroductionMovieList(@Query("ci") String cid,
                                                                                           @Query("open") String openSet, @Query("homepage") String isHomeFlag, @Query("oaid") String oaid, @Query("extra") boolean isPPB);

        /**
         * Paging values are ints here. Open and homepage are free-form strings, sent as "on" by
         * getOnshowMovies.
         */
        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(value = 7, timeUnit = TimeUnit.DAYS)
        @Headers({"retrofit-mt-request-timeout:12000"})
        @GET("/mmdb/movie/v5/list/hot.json")
        Observable<MovieResponseAdapter<OnshowMovieResult>> getOnshowMovieList(@Query("limit") int limit, @Query("offset") int offset,
                                                                                @Query("open") String openSet, @Query("homepage") String isHomeFlag, @Query("extra") boolean isPPB);

        /**
         * The path has no leading slash, unlike most paths here, and the call is made against the
         * host passed to createServiceWithKey in getVideoHall2. Its timeout value of 25000 is
         * larger than that of the movie-list calls.
         */
        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(value = 7, timeUnit = TimeUnit.DAYS)
        @Headers({"retrofit-mt-request-timeout:25000"})
        @GET("vod/video/onlineMovies.json")
        Observable<MovieResponseAdapter<HomeVideoHallListInfo>> getVideoHall();

        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(value = 7, timeUnit = TimeUnit.DAYS)
        @Headers({"retrofit-mt-request-timeout:25000"})
        @GET("/goods/queryItemForHomePage.json")
        Observable<MovieResponseAdapter<ArrayList<HotSurroundingVO>>> getHotSurroundingList();

        /**
         * Returns a MovieShowResponse wrapper rather than MovieResponseAdapter, and the service
         * methods hand that wrapper to callers without unwrapping it.
         */
        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(value = 7, timeUnit = TimeUnit.DAYS)
        @Headers({"retrofit-mt-request-timeout:25000"})
        @GET("/my/ianvs/movie/mustSeeShows")
        Observable<MovieShowResponse<MustSeeShowVO>> getMustSeeShow(@Query("cityId") long cityId, @Query("sellChannel") int sellChannel);

        /**
         * The v2 variant returns HotShowVO items, the same payload type as getHotShow, and it is
         * the one getMustSeeShows calls.
         */
        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(value = 7, timeUnit = TimeUnit.DAYS)
        @Headers({"retrofit-mt-request-timeout:25000"})
        @GET("/my/ianvs/movie/mustSeeShows/v2")
        Observable<MovieShowResponse<HotShowVO>> getMustSeeShowB(@Query("cityId") long cityId, @Query("sellChannel") int sellChannel);

        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(value = 7, timeUnit = TimeUnit.DAYS)
        @Headers({"retrofit-mt-request-timeout:12000"})
        @GET("/my/ianvs/movie/hotShows")
        Observable<MovieShowResponse<HotShowVO>> getHotShow(@Query("cityId") long cityId, @Query("sellChannel") int sellChannel);

        /**
         * This is the only show call here whose result is not wrapped in MovieShowResponse.
         */
        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(value = 7, timeUnit = TimeUnit.DAYS)
        @Headers({"retrofit-mt-request-timeout:12000"})
        @GET("/my/ianvs/movie/wonderfulShows")
        Observable<HomeShowListInfo> getHomeShow(@Query("cityId") long cityId, @Query("sellChannel") int sellChannel);

        /**
         * The response is unwrapped in getHomeDramaList by reading its data field directly.
         */
        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(value = 7, timeUnit = TimeUnit.DAYS)
        @Headers({"retrofit-mt-request-timeout:12000"})
        @GET("/my/ianvs/movie/dramas")
        Observable<MovieShowResponse<HomeDramaListInfo>> getHomeDrama(@Query("cityId") long cityId);

        /**
         * Sent as a form-encoded POST. movieId, cid and bid become form fields, not query
         * parameters.
         */
        @FormUrlEncoded
        @POST("/mmdb/v1/wish.json")
        Observable<MovieResponseAdapter<MovieWish>>
        doMovieWish(@Field("movieId") long movieId, @Field("cid") String cid, @Field("bid") String bid);

        /**
         * Removes the wish with an HTTP DELETE on a path that embeds the movie id. No body and no
         * extra parameters are sent.
         */
        @DELETE("/mmdb/user/movie/{movieId}/wish.json")
        Observable<MovieResponseAdapter<MovieWish>> removeMovieWish(@Path("movieId") long movieId);

        /**
         * The response type is the base-model MovieResponseAdapter, fully qualified, not the one
         * imported here. clientType rides in the query while the map entries become form fields.
         */
        @FormUrlEncoded
        @POST("/market/chief/bonus/draw.json")
        Observable<com.drarevel.android.base.model.MovieResponseAdapter<CinemaMovieRedPackageModel>> getCinemaMovieRedPackage(
                @Query("clientType") String clientType,
                @FieldMap Map<String, Object> params);

        /**
         * Same request shape as getCinemaMovieRedPackage, sent to the drawV2 path.
         * getCinemaMovieRedPackage2 in the service uses this one.
         */
        @FormUrlEncoded
        @POST("/market/chief/bonus/drawV2.json")
        Observable<com.drarevel.android.base.model.MovieResponseAdapter<CinemaMovieRedPackageModel>> getCinemaMovieRedPackage2(
                @Query("clientType") String clientType,
                @FieldMap Map<String, Object> params);

        /**
         * Every paging and location value is an explicit query parameter here. The v3 call below
         * takes them as a map instead.
         */
        @GET("sns/common/feed/channel/v2/list.json")
        Observable<MovieResponseAdapter<FeedListV1>> getDoubleColumnFeeds(
                @Query("feedChannelId") int feedChannelId,
                @Query("offset") int offset,
                @Query("limit") int limit,
                @Query("timestamp") long timestamp,
                @Query("uuid") String uuid, // 唯一标识
                @Query("lat") String lat, // 纬度
                @Query("lng") String lng // 经度
        );

        /**
         * The map supplies all query parameters, and the user id travels as the userid request
         * header.
         */
        @GET("sns/common/feed/channel/v3/list.json")
        Observable<MovieResponseAdapter<FeedFallsList>> getDoubleColumnFeedFalls(
                @QueryMap Map<String, String> params,
                @Header("userid") String userId // 唯一标识
        );

        /**
         * Declares IGNORE_CACHE, so an approval is not meant to be served from a stored response.
         * The service calls it through createUncachedService.
         */
        @Cache(CachePolicy.IGNORE_CACHE)
        @GET("review/common/feed/approve.json")
        Observable<SuccessBean> feedCommonApprove(
                @Query("feedType") int feedType,
                @Query("feedId") long feedId,
                @Query("videoId") long videoId,
                @Query("approved") int approved
        );

        /**
         * The only call declared PREFER_CACHE, with a five-minute expiry, for id mapping results.
         */
        @Cache(CachePolicy.PREFER_CACHE)
        @Expiration(value = 5, timeUnit = TimeUnit.MINUTES)
        @GET("/mmdb/mapping/movie/drarevelId.json")
        Observable<MovieResponseAdapter<Long>> drarevelId(
                @Query("originId") long originId,
                @Query("channelId") int channelId,
                @Query("movieMapIdChannel") int movieMapIdChannel
                );

        /**
         * A POST with an explicit content-type header. The body object is serialized by whatever
         * converter the facade installs.
         */
        @Expiration(value = 1, timeUnit = TimeUnit.HOURS)
        @POST("/maoyansh/myshow/ajax/messagepush/save/v2")
        Observable<HomeShowBookWrap> getShowBook(@Header("content-type") String contentType, @Body HomeShowBookBody requestBody);

        @GET("/mmdb/support/hotTopic/list.json")
        Observable<MovieResponseAdapter<HotTopicInfo>> getHotTopicList(@Query("movieId") long movieId,
                                                                       @Query("ci") long ci,
                                                                       @Query("type") int type);

        /**
         * Carries a timeout value of 8000, shorter than the home lists, as does
         * getTempNotification below.
         */
        @GET("/operation/reservation/list.json")
        @Headers({"retrofit-mt-request-timeout:8000"})
        Observable<MovieResponseAdapter<ShowTicketRemindListInfo>> getShowTicketRemind(@Query("distinct") int distinct, @Query("hitNewVersion") boolean hitNewVersion);

        @GET("/mmdb/support/entrance/notification.json")
        @Headers({"retrofit-mt-request-timeout:8000"})
        Observable<TempNotificationModelWrap> getTempNotification(@Query("position") int position);

        /**
         * Sends a JSON body and returns the raw SuccessBean, so no payload extraction applies.
         */
        @POST("/operation/reservation/hide.json")
        Observable<SuccessBean> hideShowTicketRemind(@Header("content-type") String contentType, @Body ShowTicketRemindHideListInfo requestBody);
    }

    /**
     * Builds a new MovieService on every call; nothing here caches an instance.
     */
    public static MovieService getInstance(Context appContext) {
        // Where PatchProxy reports support, the dispatched result is returned and the method body
        // never runs. The same guard opens most methods below.
        if (PatchProxy.isSupport(new Object[]{appContext}, null, changeQuickRedirect, 10590837)) {
            return (MovieService) PatchProxy.accessDispatch(new Object[]{appContext}, null, changeQuickRedirect, 10590837);
        }
        // The facade comes from RetrofitFacadeHolder for the given context, and the base class
        // creates the MovieApi proxies with it.
        return new MovieService(appContext, RetrofitFacadeHolder.getRetrofitFacade(appContext));
    }

    private MovieService(final Context appContext, final IMovieRetrofitFacade retrofitFacade) {
        // Java requires super to run first, so base initialisation with MovieApi.class always
        // happens before the PatchProxy check.
        super(appContext, retrofitFacade, MovieApi.class);
        if (PatchProxy.isSupport(new Object[]{appContext, retrofitFacade}, this, changeQuickRedirect, 10399115)) {
            PatchProxy.accessDispatch(new Object[]{appContext, retrofitFacade}, this, changeQuickRedirect, 10399115);
        }
    }

    /**
     * 请求出错时把请求参数附加到异常上，参数中的指纹和 token 不带出
     */
    private static <T> Observable.Transformer<T, T> extractData(Object params) {
        if (PatchProxy.isSupport(new Object[]{params}, null, changeQuickRedirect, 12098508)) {
            return (Observable.Transformer) PatchProxy.accessDispatch(new Object[]{params}, null, changeQuickRedirect, 12098508);
        }
        // Any value that is not a Map, such as the "movieId: 42" string built by getMappedMovieId,
        // is attached to errors unchanged.
        Object logParams = params;
        if (params instanceof Map) {
            // Works on a copy, so removing keys never changes the caller's map, which is still
            // sent with the request. A map holding fingerprint, movieId and token is logged as
            // just movieId.
            Map map = new HashMap<>((Map) params);
            if (map.containsKey("fingerprint")) {
                map.remove("fingerprint");
            }
            if (map.containsKey("token")) {
                map.remove("token");
            }
            logParams = map;
        }
        final Object errorParams = logParams;
        // A fresh transformer per call, closed over this request's filtered parameters, for use
        // with Observable.compose.
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return withErrorLog(errorParams, observable);
            }
        };
    }

    /**
     * doOnError only observes. The error still reaches the subscriber, now carrying the parameters
     * in its cause chain. Package-private, so other services in this package can reuse it.
     */
    static <R> Observable<R> withErrorLog(final Object params, Observable<R> observable) {
        if (PatchProxy.isSupport(new Object[]{params, observable}, null, changeQuickRedirect, 11358750)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{params, observable}, null, changeQuickRedirect, 11358750);
        }
        return observable.doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                addErrorCause(params, e);
            }
        });
    }

    /**
     * Wraps the parameters in OnErrorThrowable.OnNextValue so they show up in the error's cause
     * chain and its message. The exception object itself is modified, not replaced.
     */
    private static void addErrorCause(Object params, Throwable e) {
        if (PatchProxy.isSupport(new Object[]{params, e}, null, changeQuickRedirect, 3898332)) {
            PatchProxy.accessDispatch(new Object[]{params, e}, null, changeQuickRedirect, 3898332);
            return;
        }
        Exceptions.addCause(e, new OnErrorThrowable.OnNextValue(params));
    }

    /**
     * Asks for a cache-enabled service and sends the current channel id plus the movie id. The
     * wrapped detail is unwrapped first by getPayloadExtractor and then turned into a Movie by
     * MovieExtractFunc.
     */
    public final Observable<Movie> getMovieDetail(long movieId, boolean ppb) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), (byte) 1}, this, changeQuickRedirect, 7980447)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(movieId), (byte) 1}, this, changeQuickRedirect, 7980447);
        }
        MovieApi movieApi = createServiceWithCache(true);
        Map<String, String> params = new HashMap<>();
        params.put("channelId", String.valueOf(getChannelId()));
        params.put("movie_id", String.valueOf(movieId));
        // compose comes before the maps, so only errors from the request itself get the parameters
        // attached. Failures inside the two map steps pass through without them.
        return movieApi.getDetailedMovieInfo(movieId, params).compose(MovieService.<MovieResponseAdapter<MovieWrapper>>extractData(params))
                .map(getPayloadExtractor())
                .map(MovieExtractFunc.instance);
    }

    /**
     * Same flow as getMovieDetail with coupon parameters added. ppb selects the service: true
     * gives createServiceWithCache(true), false gives createPreferCacheService().
     */
    public final Observable<Movie> getMovieDetailWithCoupon(long movieId, long poiId, boolean ppb) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Long(poiId), Byte.valueOf(ppb ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 16753298)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Long(poiId), Byte.valueOf(ppb ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 16753298);
        }
        MovieApi movieApi = (ppb ? createServiceWithCache(true) : createPreferCacheService());
        Map<String, String> params = new HashMap<>();
        params.put("channelId", String.valueOf(getChannelId()));
        params.put("movie_id", String.valueOf(movieId));
        // needCouponLabel is the fixed text "1", and the poiId argument is sent under the key ci;
        // poiId 10 yields ci=10.
        params.put("needCouponLabel", "1");
        params.put("ci", String.valueOf(poiId));

        return movieApi.getDetailedMovieInfo(movieId, params).compose(MovieService.<MovieResponseAdapter<MovieWrapper>>extractData(params))
                .map(getPayloadExtractor())
                .map(MovieExtractFunc.instance);
    }

    /**
     * The query always carries distinct=1 and hitNewVersion=true. TradeDataFunc unwraps the
     * adapter into ShowTicketRemindListInfo.
     */
    public final Observable<ShowTicketRemindListInfo> getShowTicketRemindList(int distinct) {
        if (PatchProxy.isSupport(new Object[]{1}, this, changeQuickRedirect, 10279022)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{1}, this, changeQuickRedirect, 10279022);
        }
        return createServiceWithCache(true).getShowTicketRemind(1, true).map(TradeDataFunc.instance);
    }

    /**
     * Posts the hide list as a JSON body with a UTF-8 content type and returns the server's
     * SuccessBean unchanged.
     */
    public final Observable<SuccessBean> hideShowTicketRemind2(ShowTicketRemindHideListInfo showTicketRemindHideListInfo) {
        if (PatchProxy.isSupport(new Object[]{showTicketRemindHideListInfo}, this, changeQuickRedirect, 3562418)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{showTicketRemindHideListInfo}, this, changeQuickRedirect, 3562418);
        }
        return createServiceWithCache(true).hideShowTicketRemind("application/json;charset=UTF-8", showTicketRemindHideListInfo);
    }

    public final Observable<OnshowMovieResult> getOnshowMovies(boolean cache) {
        if (PatchProxy.isSupport(new Object[]{cache ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 5883138)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{cache ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 5883138);
        }
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("cityId", String.valueOf(getCityId()));
        paramMap.put("channelId", String.valueOf(getChannelId()));
        paramMap.put("channelId", String.valueOf(getChannelId()));
        // Requests the first page of 16 hot movies, offset 0, with open and homepage set to "on"
        // and extra true. TradeDataFuncAlt then unwraps the adapter into OnshowMovieResult.
        return createServiceWithCache(cache).
                getOnshowMovieList(16, 0, "on", "on", true).
                map(TradeDataFuncAlt.instance);
    }

    public final Observable<OnUpcommingMovieResult> getUpcommingMovies(boolean cache) {
        if (PatchProxy.isSupport(new Object[]{cache ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 3357374)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{cache ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 3357374);
        }
        // Channel id and city id are both converted to strings before they are sent. The cache
        // flag picks the service instance, and the payload is unwrapped.
        return createServiceWithCache(cache).getUpcommingMovieList(String.valueOf(getChannelId()), String.valueOf(getCityId()), true).map(getPayloadExtractor());
    }

    public final Observable<MostWishVO> getMostExpectMovies(boolean cache) {
        if (PatchProxy.isSupport(new Object[]{cache ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 8759533)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{cache ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 8759533);
        }
        // First page of 16 entries, offset "0", for the current city, with the inherited oaid
        // value appended.
        return createServiceWithCache(cache).
                getMostExpectMovieList("0", "16", String.valueOf(getCityId()), "on", "on", getOaid(), true).map(getPayloadExtractor());
    }

    public final Observable<IntroductionMovieResult> getIntroductionMovies(boolean cache) {
        if (PatchProxy.isSupport(new Object[]{cache ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 5608753)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{cache ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 5608753);
        }
        // Same query shape as getMostExpectMovies minus offset and limit, unwrapped to
        // IntroductionMovieResult.
        return createServiceWithCache(cache).getIntroductionMovieList(String.valueOf(getCityId()), "on", "on", getOaid(), true).map(getPayloadExtractor());
    }

    public final Observable<HomeVideoHallListInfo> getVideoHall2(boolean cache) {
        if (PatchProxy.isSupport(new Object[]{cache ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 14618040)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{cache ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 14618040);
        }
        // createServiceWithKey aims this proxy at a separate video host while still honouring the
        // cache flag.
        return createServiceWithKey("https://video.example", cache).
                getVideoHall().map(getPayloadExtractor());
    }

    /**
     * Unwraps the adapter to the raw ArrayList of items; the list is returned as the payload
     * extractor yields it.
     */
    public final Observable<ArrayList<HotSurroundingVO>> getHotSurroundingList2(boolean cache) {
        if (PatchProxy.isSupport(new Object[]{cache ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 13215836)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{cache ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 13215836);
        }
        return createServiceWithCache(cache).getHotSurroundingList().map(getPayloadExtractor());
    }

    /**
     * Calls the v2 must-see endpoint on the shows host. distinct is sent as sellChannel, and the
     * MovieShowResponse wrapper is returned as received.
     */
    public final Observable<MovieShowResponse<HotShowVO>> getMustSeeShows(boolean cache, int distinct) {
        if (PatchProxy.isSupport(new Object[]{cache ? (byte) 1 : (byte) 0, distinct}, this, changeQuickRedirect, 6078797)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{cache ? (byte) 1 : (byte) 0, Integer.valueOf(distinct)}, this, changeQuickRedirect, 6078797);
        }
        return createServiceWithKey("https://shows.example", cache).
                getMustSeeShowB(getCityId(), distinct);
    }

    /**
     * Same host and query shape as getMustSeeShows but on the hot-shows path. The result keeps its
     * wrapper.
     */
    public final Observable<MovieShowResponse<HotShowVO>> getHotShows(boolean cache, int distinct) {
        if (PatchProxy.isSupport(new Object[]{cache ? (byte) 1 : (byte) 0, distinct}, this, changeQuickRedirect, 6514793)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{cache ? (byte) 1 : (byte) 0, Integer.valueOf(distinct)}, this, changeQuickRedirect, 6514793);
        }
        return createServiceWithKey("https://shows.example", cache).
                getHotShow(getCityId(), distinct);
    }

    /**
     * Shows of the home page's show block for the current city; sellChannel is sent as given.
     */
    public final Observable<HomeShowListInfo> getHomeShowList(boolean cache, int sellChannel) {
        // One of only two methods here with no PatchProxy guard, so its body always runs.
        return createServiceWithKey("https://shows.example", cache).
                getHomeShow(getCityId(), sellChannel);
    }

    /**
     * Dramas of the home page's drama block for the current city, unwrapped from the response.
     */
    public final Observable<HomeDramaListInfo> getHomeDramaList(boolean cache) {
        // The lambda reads the public data field of the wrapper, so callers receive only the drama
        // list info.
        return createServiceWithKey("https://shows.example", cache).
                getHomeDrama(getCityId()).map(response -> response.data);
    }

    /**
     * The form fields are passed through untouched. The adapter is unwrapped to the MovieWish
     * returned by the server.
     */
    public final Observable<MovieWish> doMovieWish2(long movieId, String cid, String bid) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), cid, bid}, this, changeQuickRedirect, 5886976)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(movieId), cid, bid}, this, changeQuickRedirect, 5886976);
        }
        return createServiceWithCache(true).doMovieWish(movieId, cid, bid).map(getPayloadExtractor());
    }

    /**
     * Only the movie id is needed, in the DELETE path. The result is unwrapped the same way as
     * doMovieWish2.
     */
    public final Observable<MovieWish> removeMovieWish2(long movieId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, changeQuickRedirect, 8588521)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, changeQuickRedirect, 8588521);
        }
        return createServiceWithCache(true).removeMovieWish(movieId).map(getPayloadExtractor());
    }

    /**
     * 将原始的电影ID转换为映射后的电影ID
     */
    public final Observable<Long> getMappedMovieId(long movieComingId, int originIdType, boolean cached) {
        if (PatchProxy.isSupport(new Object[]{movieComingId, 2, (byte) 0}, this, changeQuickRedirect, 3212873)) {
            return (Observable<Long>) PatchProxy.accessDispatch(new Object[]{movieComingId, 2, (byte) 0}, this, changeQuickRedirect, 3212873);
        }
        // Sends the current channel id and the fixed movieMapIdChannel 2. On error the cause
        // carries only a text such as "movieId: 7", and the payload comes out as the mapped Long
        // id.
        return this.createServiceWithCache(false).drarevelId(movieComingId, getChannelId(), 2).compose(MovieService.<MovieResponseAdapter<Long>>extractData(String.format("movieId: %d", movieComingId))).map(this.<Long>getPayloadExtractor());
    }

    public final Observable<FeedFallsList> getDoubleColumnFeeds2(int feedChannelId, int offset, int limit, long timestamp) {
        if (PatchProxy.isSupport(new Object[]{feedChannelId, offset, limit, Long.valueOf(timestamp)}, this, changeQuickRedirect, 7538046)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{feedChannelId, offset, limit, Long.valueOf(timestamp)}, this, changeQuickRedirect, 7538046);
        }

        // The v3 feed call takes its query from this map, so each paging, device and location
        // value is converted to text first.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("feedChannelId", String.valueOf(feedChannelId));
        paramMap.put("timestamp", String.valueOf(timestamp));
        paramMap.put("limit", String.valueOf(limit));
        paramMap.put("offset", String.valueOf(offset));
        paramMap.put("carrier", String.valueOf(getDeviceCarrier()));
        paramMap.put("browserUserAgent", String.valueOf(getUserAgent()));
        paramMap.put("lat", String.valueOf(getLatitude()));
        paramMap.put("lng", String.valueOf(getLongitude()));

        // Uses createServiceWithCache(false), and the user id goes in a header rather than in the
        // map.
        return
                createServiceWithCache(false).getDoubleColumnFeedFalls(paramMap, String.valueOf(getUserId()))
                        .map(new Func1<MovieResponseAdapter<FeedFallsList>, FeedFallsList>() {
                            @Override
                            public FeedFallsList call(MovieResponseAdapter<FeedFallsList> listMovieResponseAdapter) {
                                return extractFeeds(listMovieResponseAdapter);
                            }

                            // getData returns the FeedFallsList payload, so subscribers never see
                            // the adapter.
                            private FeedFallsList extractFeeds(MovieResponseAdapter<FeedFallsList> response) {
                                return response.getData();
                            }
                        })
                        .doOnError(new Action1() {
                            @Override
                            public void call(Object o) {
                            }
                        });
    }

    public final Observable<SuccessBean> approveFeed(int feedType, long feedId, long videoId, int approved) {
        if (PatchProxy.isSupport(new Object[]{feedType, Long.valueOf(feedId), Long.valueOf(videoId), approved}, this, changeQuickRedirect, 6463613)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{feedType, Long.valueOf(feedId), Long.valueOf(videoId), approved}, this, changeQuickRedirect, 6463613);
        }
        // createUncachedService matches the IGNORE_CACHE declaration on the endpoint, and the
        // SuccessBean is returned without unwrapping.
        return createUncachedService().feedCommonApprove(feedType, feedId, videoId, approved);
    }

    /**
     * 看电影类详情活动红包领取
     * @param movieId 电影Id
     * @param activityCode 活动编码
     * @param ci 分城id
     */
    public final Observable<CinemaMovieRedPackageModel> getCinemaMovieRedPackage2(long movieId, String activityCode, long ci) {
        if (PatchProxy.isSupport(new Object[]{movieId, activityCode, ci}, this, changeQuickRedirect, 5727279)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{movieId, activityCode, ci}, this, changeQuickRedirect, 5727279);
        }
        // The form map mixes types. fingerprint holds the value of getToken(), while movieId and
        // ci are boxed as Long. clientType is sent separately as the query value "android".
        MovieApi movieApi = createServiceWithCache(true);
        Map<String, Object> params = new HashMap<>();
        params.put("fingerprint", getToken());
        params.put("movieId", movieId);
        params.put("activityCode", activityCode);
        // Error annotation gets only a movie id string, not this map, so the fingerprint value
        // never enters the error's cause chain.
        params.put("ci", ci);
        // This endpoint answers with the base-model MovieResponseAdapter, a different class from
        // the one imported in this file. That is why ResponseDataMapper unwraps it and not
        // getPayloadExtractor().
        return movieApi.getCinemaMovieRedPackage2("android", params).compose(MovieService.<com.drarevel.android.base.model.MovieResponseAdapter<CinemaMovieRedPackageModel>>extractData(String.format("movieId: %d", movieId))).map(ResponseDataMapper.INSTANCE);
    }

    /**
     * 看电影详情的话题流量
     * @param movieId 电影Id
     * @param ci 分城id
     */
    public final Observable<HotTopicInfo> getHotTopics(long movieId,long ci) {
        if (PatchProxy.isSupport(new Object[]{movieId, ci}, this, changeQuickRedirect, 1501457)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{movieId, ci}, this, changeQuickRedirect, 1501457);
        }
        MovieApi movieApi = createServiceWithCache(true);
        // The type query parameter is fixed at 3. The adapter is unwrapped to HotTopicInfo.
        return movieApi.getHotTopicList(movieId,ci,3).map(getPayloadExtractor());
    }

    public final Observable<TempNotificationModelWrap> getTempNotification2(int distinct) {
        if (PatchProxy.isSupport(new Object[]{1}, this, changeQuickRedirect, 3000029)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{1}, this, changeQuickRedirect, 3000029);
        }
        // Always asks for position 1 and returns the TempNotificationModelWrap as received, with
        // no payload extraction.
        return createServiceWithCache(true).getTempNotification(1);
    }

}
