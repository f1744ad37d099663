/*
 * Builds cinema data requests (cinema lists, show dates, show lists, cinema details,
 * recommendations and filter options) and returns them as RxJava Observables that unwrap the
 * response payload. Public methods fill a query map from their arguments and from inherited values
 * such as city, channel, user and location. They then pick an API instance, tag the request and
 * map the response to its data. getApi and getDefaultApi wrap the Retrofit interface in an
 * ExceptionInterceptHandler proxy, with the anti-crawler handler's proxy in between when one is
 * loaded; some methods instead create the Retrofit interface directly. requestWith attaches the
 * tag to any error, so a failure names the ids or params that were sent.
 */
package com.drarevel.android.cinema.service;

import android.content.Context;
import android.text.TextUtils;

import com.drarevel.android.base.model.MovieResponseAdapter;
import com.drarevel.android.cinema.bridge.CinemaAntiCrawlerHandler;
import com.drarevel.android.cinema.cinema.MovieCinema;
import com.drarevel.android.cinema.cinema.MovieCinemaFilterInfo;
import com.drarevel.android.cinema.cinema.model.MovieCinemaList;
import com.drarevel.android.cinema.cinema.model.MovieCinemaShowList;
import com.drarevel.android.cinema.cinema.model.MovieCollect;
import com.drarevel.android.cinema.cinema.model.MovieShowDate;
import com.drarevel.android.cinema.cinema.model.MovieShowDates;
import com.drarevel.android.cinema.cinema.FilterSelection;
import com.drarevel.android.cinema.cinemadetail.view.MoviePoiAlbum;
import com.drarevel.android.cinema.cinemalist.bymovie.CinemaListQuery;
import com.drarevel.android.cinema.cinemalist.main.MovieCinemaPageList;
import com.drarevel.android.cinema.model.CinemaShowingTable;
import com.drarevel.android.cinema.model.MovieMmcsResponse;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.net.IRetrofitService;
import com.drarevel.fluid.core.ExceptionInterceptHandler;
import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.tradebase.model.ApiResponse2;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.cache.Expiration;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.exceptions.OnErrorThrowable;
import rx.functions.Func1;

public final class MovieCinemaService extends MovieServiceBase2<MovieCinemaService.MovieCinemaApi> {
    /**
     * Loaded in the constructor; createApi, createDefaultApi and some request methods build a
     * fresh Retrofit interface from it on each call.
     */
    public IRetrofitService retrofitService;
    /**
     * The context given to getInstance. It is handed to the anti-crawler handler, while appContext
     * goes to ExceptionInterceptHandler.
     */
    public Context context;
    /**
     * Null when the service loader has no handler; the API is then used without the anti-crawler
     * proxy.
     */
    public CinemaAntiCrawlerHandler antiCrawlerHandler;
    public Context appContext;
    /**
     * Robust patch hook read by each PatchProxy check. When a patch supports a method, that method
     * returns the dispatched result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Creates a new service on each call; no instance is kept or reused here.
     */
    public static MovieCinemaService getInstance(Context coreService) {
        Object[] objArr = {coreService};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "06ddc4abafc90aec3f477bfd1e73160a", 4611686018427387904L)) {
            return (MovieCinemaService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "06ddc4abafc90aec3f477bfd1e73160a");
        }
        return new MovieCinemaService(coreService);
    }

    /**
     * Passes null as the base class's second argument, along with the API interface class used to
     * type the service.
     */
    private MovieCinemaService(Context coreService) {
        super(coreService, null, MovieCinemaApi.class);
        Object[] objArr = {coreService};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3b3440d7fe4b9c063be1591560ca611f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3b3440d7fe4b9c063be1591560ca611f");
            return;
        }
        // Both services are looked up with the application context, while the passed context is
        // still kept in context for the anti-crawler handler.
        Context applicationContext = coreService.getApplicationContext();
        this.retrofitService = ServiceLoaderFacade.load(applicationContext, IRetrofitService.class);
        this.antiCrawlerHandler = ServiceLoaderFacade.load(applicationContext, CinemaAntiCrawlerHandler.class);
        this.appContext = applicationContext;
        this.context = coreService;
    }

    /**
     * Wraps createApi's result in an ExceptionInterceptHandler proxy, so a call passes through the
     * exception intercept first, then the anti-crawler proxy if present, then Retrofit. New
     * proxies and a new Retrofit interface are made on every call.
     */
    private MovieCinemaApi getApi(boolean useCache) {
        Object[] objArr = {useCache ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "29b445750dacc19857c887cb453bc8dd", 4611686018427387904L)) {
            return (MovieCinemaApi) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "29b445750dacc19857c887cb453bc8dd");
        }
        return MovieCinemaApi.class.cast(Proxy.newProxyInstance(MovieCinemaApi.class.getClassLoader(), new Class[]{MovieCinemaApi.class}, new ExceptionInterceptHandler(createApi(useCache), this.appContext.getApplicationContext())));
    }

    /**
     * Same layering as getApi, but over createDefaultApi, which always passes 2 rather than
     * choosing by useCache.
     */
    private MovieCinemaApi getDefaultApi() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "41ed9b3ad2ea9e62b01f22bb2a94e927", 4611686018427387904L) ? (MovieCinemaApi) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "41ed9b3ad2ea9e62b01f22bb2a94e927") : MovieCinemaApi.class.cast(Proxy.newProxyInstance(MovieCinemaApi.class.getClassLoader(), new Class[]{MovieCinemaApi.class}, new ExceptionInterceptHandler(createDefaultApi(), this.appContext.getApplicationContext())));
    }

    // Raw Retrofit API, wrapped by the anti-crawler handler when one is registered.
    private MovieCinemaApi createApi(boolean useCache) {
        MovieCinemaApi api;
        Object[] objArr = {useCache ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "62d2b5e2925de5b1490e9f4a5a6bb52d", 4611686018427387904L)) {
            return (MovieCinemaApi) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "62d2b5e2925de5b1490e9f4a5a6bb52d");
        }
        // Both branches create the Retrofit interface with 4 when useCache is true and 2
        // otherwise, plus 300. Only the second branch wraps it in the anti-crawler proxy, which
        // receives the Retrofit instance and the stored context.
        if (this.antiCrawlerHandler == null) {
            api = this.retrofitService.create(MovieCinemaApi.class, useCache ? 4 : 2, 300);
        } else {
            api = this.retrofitService.create(MovieCinemaApi.class, useCache ? 4 : 2, 300);
            api = MovieCinemaApi.class.cast(Proxy.newProxyInstance(MovieCinemaApi.class.getClassLoader(), new Class[]{MovieCinemaApi.class}, this.antiCrawlerHandler.provideAntiCrawlerHandler(api, this.context)));
        }
        return api;
    }

    private MovieCinemaApi createDefaultApi() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f1ba198037c0fc739f0d92d00151761b", 4611686018427387904L)) {
            return (MovieCinemaApi) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f1ba198037c0fc739f0d92d00151761b");
        }
        MovieCinemaApi movieCinemaApi = this.retrofitService.create(MovieCinemaApi.class, 2, 300);
        // Without a loaded anti-crawler handler the plain Retrofit interface is returned.
        if (this.antiCrawlerHandler == null) {
            return movieCinemaApi;
        }
        return MovieCinemaApi.class.cast(Proxy.newProxyInstance(MovieCinemaApi.class.getClassLoader(), new Class[]{MovieCinemaApi.class}, this.antiCrawlerHandler.provideAntiCrawlerHandler(movieCinemaApi, this.context)));
    }

    public interface MovieCinemaApi {
        /**
         * PREFER_NETWORK here, whereas the by-movie list and show dates below use PREFER_CACHE
         * with the same five-minute expiration.
         */
        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(timeUnit = TimeUnit.MINUTES, value = 5L)
        @GET("/mmcs/cinema/v1/select/cinemas.json")
        Observable<MovieResponseAdapter<MovieCinemaPageList>> getCinemaList(@QueryMap Map<String, String> params);

        @Cache(CachePolicy.PREFER_CACHE)
        @Expiration(timeUnit = TimeUnit.MINUTES, value = 5)
        @GET("/mmcs/cinema/v1/select/movie/cinemas.json")
        Observable<MovieResponseAdapter<MovieCinemaPageList>> getCinemaListByMovie(@QueryMap Map<String, String> params);

        @Cache(CachePolicy.PREFER_CACHE)
        @Expiration(timeUnit = TimeUnit.MINUTES, value = 5)
        @GET("/mmcs/show/v1/movie/showdays.json")
        Observable<MovieResponseAdapter<MovieShowDates>> getMovieShowDates(@QueryMap Map<String, String> params);

        /**
         * The three cinema.json lookups share path, query and caching and differ only in which id
         * is sent: cinemaId, poiId or shopId. getCinemaInfo and getCinemaInfoAlt choose among
         * them.
         */
        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(timeUnit = TimeUnit.HOURS, value = 1L)
        @GET("/mmcs/cinema/v1/cinema.json?clientType=android")
        Observable<MovieMmcsResponse<MovieCinema>> getCinemaInfoByCinemaId(@Query("cinemaId") long cinemaId, @Query("userid") long userId, @Query("channelId") long channelId, @Query("lat") double lat, @Query("lng") double lng);

        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(timeUnit = TimeUnit.HOURS, value = 1L)
        @GET("/mmcs/cinema/v1/cinema.json?clientType=android")
        Observable<MovieMmcsResponse<MovieCinema>> getCinemaInfoByPoiId(@Query("poiId") long poiId, @Query("userid") long userId, @Query("channelId") long channelId, @Query("lat") double lat, @Query("lng") double lng);

        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(timeUnit = TimeUnit.HOURS, value = 1L)
        @GET("/mmcs/cinema/v1/cinema.json?clientType=android")
        Observable<MovieMmcsResponse<MovieCinema>> getCinemaInfoByShopId(@Query("shopId") long shopId, @Query("userid") long userId, @Query("channelId") long channelId, @Query("lat") double lat, @Query("lng") double lng);

        @Cache(CachePolicy.PREFER_CACHE)
        @Expiration(timeUnit = TimeUnit.MINUTES, value = 3L)
        @GET("/show/v6/collect/cinema/movieshows/{movie_id}.json?type=1")
        Observable<MovieResponseAdapter<ArrayList<CinemaShowingTable>>> getMovieMessage(@Path("movie_id") long movieId, @QueryMap Map<String, String> params);

        @Cache(CachePolicy.PREFER_CACHE)
        @Expiration(timeUnit = TimeUnit.MINUTES, value = 5L)
        @GET("/mmcs/cinema/v1/recommend/cinemas.json")
        Observable<MovieCinemaList> getRecommendCinemaListByPoiId(@QueryMap Map<String, String> params);

        @Cache(CachePolicy.PREFER_CACHE)
        @Expiration(timeUnit = TimeUnit.MINUTES, value = 5L)
        @GET("/mmcs/cinema/v1/recommend/cinemas.json")
        Observable<MovieCinemaList> getRecommendCinemaListByCinemaId(@QueryMap Map<String, String> params);

        /**
         * Sends userid, poiId and channelId as fixed query parameters. The map overload below
         * reaches the same URL with whatever keys the caller supplies, and both overloads ignore
         * the cache.
         */
        @Cache(CachePolicy.IGNORE_CACHE)
        @GET("/mmcs/show/v2/cinema/shows.json?clientType=android&movieBundleVersion=100")
        Observable<MovieMmcsResponse<MovieCinemaShowList>> getShowListOfCinema(@Query("userid") long userId, @Query("poiId") long poiId, @Query("channelId") int channelId);

        /**
         * The first map becomes URL query parameters and the second the form-encoded body.
         */
        @FormUrlEncoded
        @POST("/mmcs/cinema/collect.json")
        Observable<MovieCollect> markCinemaCollect(@QueryMap Map<String, String> map, @FieldMap Map<String, String> map2);

        @FormUrlEncoded
        @POST("/mmcs/cinema/cancelCollect.json")
        Observable<MovieCollect> cancelCinemaCollect(@QueryMap Map<String, String> map, @FieldMap Map<String, String> map2);

        @Cache(CachePolicy.PREFER_CACHE)
        @Expiration(timeUnit = TimeUnit.MINUTES, value = 5)
        @GET("/mmcs/cinema/v1/select/items.json")
        Observable<MovieMmcsResponse<MovieCinemaFilterInfo>> getCinemaFilterInfo(@QueryMap Map<String, String> map);

        /**
         * Uses an absolute URL, which Retrofit sends as is instead of resolving it against the
         * base URL.
         */
        @Expiration(60L)
        @GET("https://api.example/group/v1/poi/{poiId}/imgs")
        Observable<MoviePoiAlbum> getAlbums(@Path("poiId") long poiId, @QueryMap Map<String, String> map);

        /**
         * Used by getShowListOfCinema2 so that optional keys such as cinemaId can be left out of
         * the query.
         */
        @GET("/mmcs/show/v2/cinema/shows.json?clientType=android&movieBundleVersion=100")
        @Cache(CachePolicy.IGNORE_CACHE)
        Observable<MovieMmcsResponse<MovieCinemaShowList>> getShowListOfCinema(@QueryMap Map<String, String> map);
    }

    /**
     * Unwraps the payload of an mmcs response; a failed response throws from getData.
     */
    private static <R extends Serializable> Func1<ApiResponse2<R>, R> getMmcsDataExtractor() {
        return ApiResponse2::getData;
    }

    /**
     * Only the tag reaches requestWith. The map copy made below is never passed
     * on, so the params map given as the tag is not changed here.
     */
    private static <T> Observable.Transformer<T, T> applyRequestTag(Object tag) {
        Object[] objArr = {tag};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3a178512bec43e821a94e05f765005d1", 4611686018427387904L)) {
            return (Observable.Transformer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3a178512bec43e821a94e05f765005d1");
        }
        if (tag instanceof Map) {
            Map<String, String> newParams = new HashMap<>((Map) tag);
            if (newParams.containsKey("fingerprint")) {
                newParams.remove("fingerprint");
            }
            if (newParams.containsKey("token")) {
                newParams.remove("fingerprint");
            }
        }
        // The transformer is applied with compose, so the tag is bound when the chain is built and
        // attached to any error the request emits later.
        return observable -> requestWith(tag, observable);
    }

    /**
     * Adds associatedObject to the cause chain of any error of the request, so the error carries
     * that object.
     */
    public static Observable requestWith(Object associatedObject, Observable request) {
        Object[] objArr = {associatedObject, request};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6af2f2b0d8b6230ae36118dec1d70f1b", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6af2f2b0d8b6230ae36118dec1d70f1b") : request.doOnError(error -> addValueAsLastCause(associatedObject, (Throwable) error));
    }

    /**
     * Called from requestWith's doOnError, so it runs for each error before that error reaches the
     * subscriber.
     */
    public static void addValueAsLastCause(Object associatedObject, Throwable error) {
        Object[] objArr = {associatedObject, error};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "327fa01f9653aaf9cc10b03673a2d476", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "327fa01f9653aaf9cc10b03673a2d476");
        } else {
            // Exceptions.addCause appends to the deepest cause in the chain, and OnNextValue
            // carries the object, whose rendering appears in its message. A failed detail lookup
            // therefore shows e.g. "cinemaId: 42" in the trace.
            Exceptions.addCause(error, new OnErrorThrowable.OnNextValue(associatedObject));
        }
    }

    /**
     * Thrown inside getMovieShowDates2's map when the response code is 108, so subscribers receive
     * it through onError instead of a list.
     */
    public static final class NoPoiException extends RuntimeException {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Fetches the show dates of a movie for the current city and channel, with useCache choosing
     * how getApi builds the API. Example: movieId 100 sends movieId=100 plus the inherited cityId
     * and channelId.
     */
    public final Observable<List<MovieShowDate>> getMovieShowDates2(long movieId, boolean useCache) {
        Object[] objArr = {movieId, useCache ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "265cba9a13789b79282ff3dc0243c337", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "265cba9a13789b79282ff3dc0243c337");
        }
        Map<String, String> param = new HashMap<>();
        param.put("movieId", String.valueOf(movieId));
        param.put("cityId", String.valueOf(getCityId()));
        param.put("channelId", String.valueOf(getChannelId()));
        // The params map doubles as the error tag, so a failure lists the movieId, cityId and
        // channelId that were sent.
        return getApi(useCache).getMovieShowDates(param).compose(applyRequestTag(param)).map(new Func1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object call(Object movieResponseAdapter) {
                MovieResponseAdapter<MovieShowDates> adapter = (MovieResponseAdapter) movieResponseAdapter;
                Object[] objArr = {adapter};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ca387abd470538b9b5be4be1032f7a0d", 4611686018427387904L)) {
                    return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ca387abd470538b9b5be4be1032f7a0d");
                }
                // Code 109 yields an empty list rather than an error and code 108 raises
                // NoPoiException; any other code reads dates from the typed data.
                if (adapter.getErrorCode() == 109) {
                    return new ArrayList();
                }
                if (adapter.getErrorCode() == 108) {
                    throw new NoPoiException();
                }
                return adapter.getTypedData().dates;
            }
        });
    }

    /**
     * Picks the lookup by the first positive id: cinemaId, then poiId; otherwise shopId is used
     * whatever its value. Example: (0, 55, 9) calls loadByPoiId(55), which tags errors with
     * "poiId: 55". All three lookups here go through getDefaultApi.
     */
    public final Observable<MovieCinema> getCinemaInfo(long cinemaId, long poiId, long shopId) {
        Object[] objArr = {cinemaId, poiId, shopId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8094d08cc1451e6b08a4c3838b48b9a2", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8094d08cc1451e6b08a4c3838b48b9a2") : cinemaId > 0 ? loadByCinemaId(cinemaId) : poiId > 0 ? loadByPoiId(poiId) : loadByShopId(shopId);
    }

    /**
     * Same precedence as getCinemaInfo, but each branch uses getApi(true). The cinemaId branch
     * goes through the public getCinemaByCinemaId.
     */
    public final Observable<MovieCinema> getCinemaInfoAlt(long cinemaId, long poiId, long shopId) {
        Object[] objArr = {cinemaId, poiId, shopId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4b2f99ee21d59bc8359d15392de1bf8c", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4b2f99ee21d59bc8359d15392de1bf8c") : cinemaId > 0 ? getCinemaByCinemaId(cinemaId) : poiId > 0 ? loadByPoiIdCached(poiId) : loadByShopIdCached(shopId);
    }

    /**
     * The formatted tag, e.g. "poiId: 55", is attached to errors, and the mmcs response is
     * unwrapped by getMmcsDataExtractor.
     */
    private Observable<MovieCinema> loadByPoiId(long poiId) {
        Object[] objArr = {poiId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "867e5a86c9b20796f87955237eb3025c", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "867e5a86c9b20796f87955237eb3025c") : getDefaultApi().getCinemaInfoByPoiId(poiId, getUserId(), getChannelId(), getLat(), getLng()).compose(applyRequestTag(String.format("poiId: %d", Long.valueOf(poiId)))).map(MovieCinemaService.<MovieCinema>getMmcsDataExtractor());
    }

    /**
     * Differs from loadByPoiId only in building the API with getApi(true) instead of
     * getDefaultApi.
     */
    private Observable<MovieCinema> loadByPoiIdCached(long poiId) {
        Object[] objArr = {poiId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "482062188dd7452bb9927a1e0ddd5e85", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "482062188dd7452bb9927a1e0ddd5e85") : getApi(true).getCinemaInfoByPoiId(poiId, getUserId(), getChannelId(), getLat(), getLng()).compose(applyRequestTag(String.format("poiId: %d", Long.valueOf(poiId)))).map(MovieCinemaService.<MovieCinema>getMmcsDataExtractor());
    }

    private Observable<MovieCinema> loadByCinemaId(long cinemaId) {
        Object[] objArr = {cinemaId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "46e7699662102df2b7d7832ecad93fc2", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "46e7699662102df2b7d7832ecad93fc2") : getDefaultApi().getCinemaInfoByCinemaId(cinemaId, getUserId(), getChannelId(), getLat(), getLng()).compose(applyRequestTag(String.format("cinemaId: %d", Long.valueOf(cinemaId)))).map(MovieCinemaService.<MovieCinema>getMmcsDataExtractor());
    }

    /**
     * Cache-enabled counterpart of loadByCinemaId, also reached from getCinemaInfoAlt.
     */
    public final Observable<MovieCinema> getCinemaByCinemaId(long cinemaId) {
        Object[] objArr = {cinemaId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "74a90a7b0870ae9367a3e9f48ef52171", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "74a90a7b0870ae9367a3e9f48ef52171") : getApi(true).getCinemaInfoByCinemaId(cinemaId, getUserId(), getChannelId(), getLat(), getLng()).compose(applyRequestTag(String.format("cinemaId: %d", Long.valueOf(cinemaId)))).map(MovieCinemaService.<MovieCinema>getMmcsDataExtractor());
    }

    private Observable<MovieCinema> loadByShopId(long shopId) {
        Object[] objArr = {shopId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3f3342e18fe778edced582dd135c432d", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3f3342e18fe778edced582dd135c432d") : getDefaultApi().getCinemaInfoByShopId(shopId, getUserId(), getChannelId(), getLat(), getLng()).compose(applyRequestTag(String.format("shopId: %d", Long.valueOf(shopId)))).map(MovieCinemaService.<MovieCinema>getMmcsDataExtractor());
    }

    /**
     * Differs from loadByShopId only in building the API with getApi(true).
     */
    private Observable<MovieCinema> loadByShopIdCached(long shopId) {
        Object[] objArr = {shopId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "75e27b4db1939d019e31a300559c8611", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "75e27b4db1939d019e31a300559c8611") : getApi(true).getCinemaInfoByShopId(shopId, getUserId(), getChannelId(), getLat(), getLng()).compose(applyRequestTag(String.format("shopId: %d", Long.valueOf(shopId)))).map(MovieCinemaService.<MovieCinema>getMmcsDataExtractor());
    }

    /**
     * Loads the shows of one cinema through getDefaultApi. The endpoint ignores the cache, so each
     * subscription asks the network.
     */
    public final Observable<MovieCinemaShowList> getShowListOfCinema2(long poiId, long cinemaId, int hallType, int showType, String showDate, long movieId) {
        Object[] objArr = {poiId, cinemaId, Integer.valueOf(hallType), Integer.valueOf(showType), showDate, movieId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "49add0583deee50ddf26598c8cf6df0e", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "49add0583deee50ddf26598c8cf6df0e");
        }
        Map<String, String> params = new HashMap<>();
        params.put("userid", String.valueOf(getUserId()));
        params.put("poiId", String.valueOf(poiId));
        params.put("channelId", String.valueOf(getChannelId()));
        // -1 means no cinema, and cinemaId is then left out of the query; any other value, 0
        // included, is sent.
        if (cinemaId != -1) {
            params.put("cinemaId", String.valueOf(cinemaId));
        }
        params.put("hallType", "" + hallType);
        params.put("showType", "" + showType);
        // showDate is stored as given, null included. The int and long values become strings by
        // concatenation, e.g. hallType 2 becomes "2".
        params.put("showDate", showDate);
        params.put("movieId", "" + movieId);
        return getDefaultApi().getShowListOfCinema(params).compose(applyRequestTag(params)).map(MovieCinemaService.<MovieCinemaShowList>getMmcsDataExtractor());
    }

    public final Observable<MovieCinemaList> getRecommendCinemaList(long cinemaId, long poiId, boolean useCache) {
        Object[] objArr = {cinemaId, poiId, useCache ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c490685482adbaa3616de344e9467488", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c490685482adbaa3616de344e9467488");
        }
        // Creates the Retrofit interface directly with 4 and 300, so neither the
        // ExceptionInterceptHandler nor the anti-crawler proxy wraps these calls.
        MovieCinemaApi api = this.retrofitService.create(MovieCinemaApi.class, 4, 300);
        Map<String, String> params = new HashMap<>();
        // A cinemaId other than -1 queries by cinema and returns the response without the
        // extractor map. -1 falls through to the poiId query.
        if (cinemaId != -1) {
            params.put("cityId", String.valueOf(getCityId()));
            params.put("cinemaId", String.valueOf(cinemaId));
            params.put("channelId", String.valueOf(getChannelId()));
            return api.getRecommendCinemaListByCinemaId(params).compose(applyRequestTag(params));
        }
        params.put("cityId", String.valueOf(getCityId()));
        params.put("poiId", String.valueOf(poiId));
        params.put("channelId", String.valueOf(getChannelId()));
        return api.getRecommendCinemaListByPoiId(params).compose(applyRequestTag(params)).map(MovieCinemaService.<MovieCinemaList>getMmcsDataExtractor());
    }

    /**
     * Loads one page of cinemas showing a movie, e.g. limit 20 and offset 40 send limit=20 and
     * offset=40. useCache chooses how getApi builds the API.
     */
    public final Observable<MovieCinemaPageList> getCinemaListByMovie2(CinemaListQuery payload, int limit, int offset, boolean useCache) {
        Object[] objArr = {payload, Integer.valueOf(limit), Integer.valueOf(offset), useCache ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6b26ecc20cf2e7f09641bf59030ccb64", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6b26ecc20cf2e7f09641bf59030ccb64");
        }
        // A null payload becomes a default CinemaListQuery, so its fields can be read below; its
        // filter may still be null, which is checked.
        if (payload == null) {
            payload = new CinemaListQuery();
        }
        Map<String, String> params = buildCinemaListParams(payload.filter, payload.showDate, payload.lat, payload.lng, payload.movieId, limit + "", offset + "");
        // showType is put after buildCinemaListParams, so it replaces a showType key if the
        // filter's toParams produced one.
        if (payload.filter != null && payload.filter.showType != null) {
            params.put("showType", payload.filter.showType.id + "");
        }
        // Unwraps with the inherited getDataExtractor, which matches the MovieResponseAdapter type
        // this endpoint returns, rather than getMmcsDataExtractor.
        return getApi(useCache).getCinemaListByMovie(params).compose(applyRequestTag(params)).map(getDataExtractor());
    }

    /**
     * Fills the cinema-list query. The put order matters because later puts win: current lat/lng,
     * then explicit lat/lng, then the filter parameters.
     */
    private Map<String, String> buildCinemaListParams(FilterSelection filterSelection, String showDate, String lat, String lng, long movieId, String limit, String offset) {
        Object[] objArr = {filterSelection, showDate, lat, lng, movieId, limit, offset};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eba3c705a8ee70177058ca06197b5384", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eba3c705a8ee70177058ca06197b5384");
        }
        Map<String, String> params = new HashMap<>();
        // -1 leaves movieId out of the query.
        if (movieId != -1) {
            params.put("movieId", String.valueOf(movieId));
        }
        // A null or empty showDate is skipped, so no showDate key is sent.
        if (!TextUtils.isEmpty(showDate)) {
            params.put("showDate", showDate);
        }
        // offset is already a String, so String.valueOf keeps its text; limit is stored as given.
        params.put("offset", String.valueOf(offset));
        params.put("limit", limit);
        params.put("cityId", String.valueOf(getCityId()));
        params.put("channelId", String.valueOf(getChannelId()));
        params.put("clientType", getClientType());
        params.put("movieBundleVersion", "100");
        // Current location goes in first and is replaced only when both lat and lng are non-empty.
        // A lat without a lng keeps the current coordinates.
        params.put("lat", String.valueOf(getLat()));
        params.put("lng", String.valueOf(getLng()));
        // Explicit coordinates override the current location.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            params.put("lat", lat);
            params.put("lng", lng);
        }
        // Filter parameters are merged last, so any key they share with an earlier one, such as
        // cityId or lat, replaces it. A null filter or an empty parameter map adds nothing.
        if (filterSelection != null && filterSelection.toParams().size() > 0) {
            params.putAll(filterSelection.toParams());
        }
        return params;
    }

    /**
     * Loads the filter options for the current city. Like getRecommendCinemaList, it creates the
     * Retrofit interface directly (4 or 2 from useCache) without the proxy layers.
     */
    public final Observable<MovieCinemaFilterInfo> getCinemaFilterInfo2(boolean useCache) {
        Object[] objArr = {useCache ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f14c05fd7883e69acf3f8bb7f33fce85", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f14c05fd7883e69acf3f8bb7f33fce85");
        }
        MovieCinemaApi api = this.retrofitService.create(MovieCinemaApi.class, useCache ? 4 : 2, 300);
        Map<String, String> params = new HashMap<>();
        params.put("cityId", String.valueOf(getCityId()));
        params.put("channelId", String.valueOf(getChannelId()));
        return api.getCinemaFilterInfo(params).compose(applyRequestTag(params)).map(MovieCinemaService.<MovieCinemaFilterInfo>getMmcsDataExtractor());
    }

    /**
     * Same endpoint as getCinemaFilterInfo2, with movieId and showDate added. showDate is put as
     * given, null included.
     */
    public final Observable<MovieCinemaFilterInfo> getCinemaFilterInfoByMovie(long movieId, String showDate, boolean useCache) {
        Object[] objArr = {movieId, showDate, useCache ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bf4b50a37b7a9d5138071aa2352f4149", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bf4b50a37b7a9d5138071aa2352f4149");
        }
        MovieCinemaApi api = this.retrofitService.create(MovieCinemaApi.class, useCache ? 4 : 2, 300);
        Map<String, String> params = new HashMap<>();
        params.put("cityId", String.valueOf(getCityId()));
        params.put("movieId", String.valueOf(movieId));
        params.put("showDate", showDate);
        params.put("channelId", String.valueOf(getChannelId()));
        return api.getCinemaFilterInfo(params).compose(applyRequestTag(params)).map(MovieCinemaService.<MovieCinemaFilterInfo>getMmcsDataExtractor());
    }
}
