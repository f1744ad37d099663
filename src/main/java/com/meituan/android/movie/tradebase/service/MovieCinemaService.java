/*
 * Builds query and form maps for cinema, show-date, city and promotion requests, sends them
 * through dynamic proxies of MovieCinemaApi, and unwraps each response envelope to its data.
 * createApi obtains an API from the loaded IRetrofitService and, when an anti-crawler handler was
 * loaded, wraps it in a second proxy; getProxiedApi and getDefaultApi add an
 * ExceptionInterceptHandler proxy around that. Most public methods compose logTransformer, which
 * passes values through unchanged but, on error, attaches the request parameters as an extra
 * cause. Channel id, location and user id come from the inherited environment and loginSession.
 */
package com.meituan.android.movie.tradebase.service;

import android.content.Context;
import android.text.TextUtils;

import com.drarevel.android.base.model.MovieResponseAdapter;
import com.drarevel.android.service.net.IRetrofitService;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.fluid.core.ExceptionInterceptHandler;
import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.cache.Expiration;
import com.meituan.android.movie.tradebase.anticrawler.MovieTradeAntiCrawlerHandler;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.model.CinemaPointBean;
import com.meituan.android.movie.tradebase.cinema.model.MovieCinemaShowList;
import com.meituan.android.movie.tradebase.cinema.model.MovieCollect;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter.MovieCinemaFilterView;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.CitiesVO;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.CityItemBean;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaFilterAreaInfo;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaListByMovieParams2;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaPageList2;
import com.meituan.android.movie.tradebase.cinemalist.main.MovieCinemaPageList;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaRoadShowModel;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaSelectInfo;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaSelectedLocalWrap;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieShowDate2;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieShowDates2;
import com.meituan.android.movie.tradebase.model.MovieMmcsResponse;
import com.meituan.android.movie.tradebase.model.PreInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.exceptions.OnErrorThrowable;
import rx.functions.Action1;

/**
 * Constructed only through create; the fields below are filled by the private constructor and read
 * by createApi and setCinemaCollect.
 */
@SuppressWarnings("all")
public final class MovieCinemaService extends BaseMovieService {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Loaded once in the constructor; createApi and setCinemaCollect ask it for a fresh
     * MovieCinemaApi on every call, so no API instance is kept between requests.
     */
    public IRetrofitService retrofitService2;


    /**
     * May be null when the service loader provides no implementation; createApi then returns the
     * plain API instead of adding the anti-crawler proxy.
     */
    public MovieTradeAntiCrawlerHandler antiCrawlerHandler2;
    /**
     * The context exactly as passed to create, not its application context; it is handed to the
     * anti-crawler handler each time createApi builds a proxy.
     */
    public Context context2;

    /**
     * Endpoint declarations; the outer class builds their query and field maps, and the Cache and
     * Expiration annotations set per-endpoint caching for the underlying client.
     */
    public interface MovieCinemaApi {
        /**
         * Show lists ignore the cache, so every call goes to the network.
         */
        @GET("/mmcs/show/v2/cinema/shows.json?clientType=android&movieBundleVersion=100")
        @Cache(CachePolicy.IGNORE_CACHE)
        Observable<MovieMmcsResponse<MovieCinemaShowList>> getShowListOfCinema(@QueryMap Map<String, String> map);

        /**
         * Cinema info prefers the network and keeps a cached copy for one hour; the five long
         * arguments become separate query parameters.
         */
        @GET("/mmcs/cinema/v1/cinema.json?clientType=android")
        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(timeUnit = TimeUnit.HOURS, value = 1)
        Observable<MovieMmcsResponse<MovieCinema>> getCinemaInfo(@Query("poiId") long poiId, @Query("shopId") long shopId, @Query("cinemaId") long cinemaId, @Query("userid") long userId, @Query("channelId") long channelId);

        /**
         * User and channel go in the query string, cinema identifiers in the form body, and
         * needAuthorization is sent as a request header; cancelCinemaCollect below has the same
         * shape.
         */
        @FormUrlEncoded
        @POST("/mmcs/cinema/collect.json")
        Observable<MovieCollect> markCinemaCollect(@QueryMap Map<String, String> map, @FieldMap Map<String, String> params, @Header("needAuthorization") boolean needAuthorization);

        @FormUrlEncoded
        @POST("/mmcs/cinema/cancelCollect.json")
        Observable<MovieCollect> cancelCinemaCollect(@QueryMap Map<String, String> map, @FieldMap Map<String, String> params, @Header("needAuthorization") boolean needAuthorization);

        /*
         * 请求城市列表
         */
        @GET("/mmcs/city/newcities.json")
        Observable<CitiesVO> getCityList();

        /**
         * 影院列表页，刷选添加区域搜索接口
         */
        @GET("/mmcs/cinema/item/movie/area.json")
        Observable<MovieMmcsResponse<MovieCinemaFilterAreaInfo>> getCinemaFilterAreaInfo(@QueryMap Map<String, String> map);

        /**
         * 影院选场器
         */
        @GET("/mmcs/cinema/item/movie/select.json")
        Observable<MovieMmcsResponse<MovieCinemaSelectInfo>> getCinemaSelectInfo(@QueryMap Map<String, String> map);


        /*
         * 请求大众点评城市列表
         */
        @GET("/avitrade/gateway/city/getdpcities")
        Observable<MovieMmcsResponse<CitiesVO>> getCityList2DP();

        /*
         * 大众点评城市列表转换城市列表
         */
        @GET("/avitrade/gateway/city/getdpCity")
        Observable<MovieMmcsResponse<CityItemBean>> getDpCurrentCity(@Query(value = "cityId") String cityId);

        /**
         * 影片的影院列表
         */
        @GET("/mmcs/cinema/v1/select/movie/cinemas.json")
        Observable<MovieResponseAdapter<MovieCinemaPageList>> getCinemasOfMovie(@QueryMap Map<String, String> map);

        /**
         * 影院列表
         */
        @GET("/mmcs/cinema/movie/cinemas.json")
        @Cache(CachePolicy.PREFER_CACHE)
        @Expiration(timeUnit = TimeUnit.MINUTES, value = 5)
        Observable<MovieResponseAdapter<MovieCinemaPageList2>> getCinemaListByMovie2(@QueryMap Map<String, String> map);

        /**
         * 影院点亮默认拉取接口
         */
        @GET("/avitrade/gateway/tag/popus/cinemapoint.json")
        @Cache(CachePolicy.IGNORE_CACHE)
        Observable<MovieMmcsResponse<CinemaPointBean>> getCinemaPointPop(@QueryMap Map<String, String> map);

        /**
         * 影院有【+路演标签】影院信息
         */
        @GET("/mmcs/cinema/item/movie/tag.json")
        @Cache(CachePolicy.PREFER_CACHE)
        @Expiration(timeUnit = TimeUnit.MINUTES, value = 5)
        Observable<MovieResponseAdapter<MovieCinemaRoadShowModel>> getRoadShowTips(@QueryMap Map<String, String> map);

        /**
         * 影片排期日期
         */
        @GET("/mmcs/cinema/item/movie/showdays.json")
        @Cache(CachePolicy.PREFER_CACHE)
        @Expiration(timeUnit = TimeUnit.MINUTES, value = 5)
        Observable<MovieResponseAdapter<MovieShowDates2>> getMovieShowDates2(@QueryMap Map<String, String> map);

        /**
         * Posts the sorted, pruned field map built by drawPromoRequest as a form body; the Boolean
         * is unwrapped there.
         */
        @FormUrlEncoded
        @POST("/mmcs/show/v1/drawPromo.json")
        Observable<MovieMmcsResponse<Boolean>> drawPromo(@FieldMap Map<String, String> map);
    }


    /**
     * Requests the schedule dates of a movie in a city and turns the response into a plain list
     * through parseShowDates, so error codes 109 and 108 become an empty list or a NoPoiException
     * error instead of data.
     */
    public final Observable<List<MovieShowDate2>> getMovieShowDates(long movieId, String date, long cityId, boolean isNewVersion) {
        Map<String, String> map = new HashMap<>();
        map.put("movieId", String.valueOf(movieId));
        map.put("cityId", String.valueOf(cityId));
        map.put("channelId", String.valueOf(environment.getChannelId()));
        map.put("showDate", date);
        return getProxiedApi(isNewVersion).getMovieShowDates2(map)
                .compose(MovieCinemaService.<MovieResponseAdapter<MovieShowDates2>>logTransformer(map))
                .map(MovieCinemaService::parseShowDates);
    }

    /**
     * The only way to get an instance, since the constructor is private.
     */
    public static MovieCinemaService create(Context context) {
        return new MovieCinemaService(context);
    }

    private MovieCinemaService(Context context) {
        // The base class receives the API interface; appContext, environment and loginSession used
        // below are inherited from it.
        super(context, MovieCinemaApi.class);

        // Both collaborators are looked up with the application context; only the anti-crawler
        // proxy later receives the original context.
        this.retrofitService2 = ServiceLoaderFacade.load(context.getApplicationContext(), IRetrofitService.class);

        this.context2 = context;

        this.antiCrawlerHandler2 = ServiceLoaderFacade.load(context.getApplicationContext(), MovieTradeAntiCrawlerHandler.class);
    }

    /**
     * Returns createApi(true) whatever isSafeUrl is, so the base class gets the API built with
     * that client mode, without the exception-intercepting layer.
     */
    @Override
    public final Object createService(boolean isSafeUrl) {
        return createApi(true);
    }

    /**
     * Layers an ExceptionInterceptHandler proxy over createApi's result, so a call passes
     * exception interception first, then the anti-crawler proxy when present, then the Retrofit
     * API; a new chain is built on every call.
     */
    private MovieCinemaApi getProxiedApi(boolean isSafeUrl) {
        return MovieCinemaApi.class.cast(Proxy.newProxyInstance(MovieCinemaApi.class.getClassLoader(), new Class[]{MovieCinemaApi.class}, new ExceptionInterceptHandler(createApi(isSafeUrl), appContext.getApplicationContext())));
    }

    private MovieCinemaApi createApi(boolean isSafeUrl) {

        // isSafeUrl picks between the two client modes passed to the retrofit service; the mode
        // and 300 are handed over unchanged.
        MovieCinemaApi api1 = retrofitService2.create(MovieCinemaApi.class, isSafeUrl ? 4 : 2, 300);
        // Without a loaded handler the raw API is returned, so callers cannot rely on the
        // anti-crawler layer being present.
        return antiCrawlerHandler2 == null ? api1 : MovieCinemaApi.class.cast(
                Proxy.newProxyInstance(
                        MovieCinemaApi.class.getClassLoader(),
                        new Class[]{MovieCinemaApi.class},
                        antiCrawlerHandler2.provideAntiCrawlerHandler(api1, context2)));
    }

    /**
     * Same chain as getProxiedApi(false); used by the cinema info, show list and point pop
     * requests.
     */
    private MovieCinemaApi getDefaultApi() {
        return MovieCinemaApi.class.cast(Proxy.newProxyInstance(MovieCinemaApi.class.getClassLoader(), new Class[]{MovieCinemaApi.class}, new ExceptionInterceptHandler(createApi(false), appContext.getApplicationContext())));
    }

    /**
     * Arguments go to the API by position: shopId fills the poiId query slot, poiId the shopId
     * slot and movieId the cinemaId slot, with user id and channel id from the session and
     * environment; only the data of the envelope is emitted.
     */
    public final Observable<MovieCinema> getCinemaInfo2(long movieId, long shopId, long poiId) {
        return getDefaultApi().getCinemaInfo(shopId, poiId, movieId, loginSession.getUserId(), environment.getChannelId())
                .compose(MovieCinemaService.<MovieMmcsResponse<MovieCinema>>logTransformer(String.format("shopId: %d", poiId)))
                .map(response -> response.getData());
    }

    /**
     * Same request as getCinemaInfo2 but built with getProxiedApi(true), so it uses createApi's
     * other client mode.
     */
    public final Observable<MovieCinema> getCinemaInfoAuthorized(long movieId, long shopId, long poiId) {
        return getProxiedApi(true)
                .getCinemaInfo(shopId, poiId, movieId, loginSession.getUserId(), environment.getChannelId())
                .compose(MovieCinemaService.<MovieMmcsResponse<MovieCinema>>logTransformer(String.format("shopId: %d", poiId)))
                .map(response -> response.getData());
    }


    /**
     * Builds the show-list query; cinemaId is left out when it is -1, e.g. cinemaId -1 with
     * hallType 0 sends hallType "0" and no cinemaId key.
     */
    public final Observable<MovieCinemaShowList> getShowListOfCinema2(long shopId, long poiId, long cinemaId, int hallType, String lang, String dim, String showDate, long movieId) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", String.valueOf(loginSession.getUserId()));
        map.put("poiId", String.valueOf(poiId));
        map.put("channelId", String.valueOf(environment.getChannelId()));
        if (cinemaId != -1) {
            map.put("cinemaId", String.valueOf(cinemaId));
        }
        map.put("hallType", "" + hallType);
        map.put("lang", lang);
        map.put("dim", dim);
        map.put("showDate", showDate);
        map.put("movieId", "" + movieId);
        map.put("shopId", "" + shopId);

        return getDefaultApi().getShowListOfCinema(map)
                .compose(MovieCinemaService.<MovieMmcsResponse<MovieCinemaShowList>>logTransformer(map))
                .map(response -> response.getData());
    }

    /**
     * When cinemaId is -1 the query map stays empty and the request is sent with no parameters.
     */
    public final Observable<CinemaPointBean> getCinemaPointPop2(long cinemaId) {
        Map<String, String> map = new HashMap<>();
        if (cinemaId != -1) {
            map.put("cinemaId", String.valueOf(cinemaId));
        }
        return getDefaultApi().getCinemaPointPop(map)
                .compose(MovieCinemaService.<MovieMmcsResponse<CinemaPointBean>>logTransformer(map))
                .map(response -> response.getData());
    }

    /**
     * A null param2 is replaced by a default instance so its fields can be read; the int movieId
     * and page go to buildCinemaListParams as pageSize and offset, and the boolean cityId selects
     * getProxiedApi's client mode.
     */
    public final Observable<MovieCinemaPageList2> getCinemaListByMovie(MovieCinemaListByMovieParams2 param2, int movieId, int page, boolean cityId) {
        if (param2 == null) {
            param2 = new MovieCinemaListByMovieParams2();
        }
        Map<String, String> cinemaListParams = buildCinemaListParams(param2.filterInfo, param2.showDate, param2.pointedLat, param2.pointedLng, param2.movieId, param2.cityId, movieId + "", page + "");
        return getProxiedApi(cityId).getCinemaListByMovie2(cinemaListParams)
                .compose(MovieCinemaService.<MovieResponseAdapter<MovieCinemaPageList2>>logTransformer(cinemaListParams))
                .map(response -> response.getTypedData());
    }

    /**
     * The cinemas of the city that show the movie (on showDate, when one is given), one page of them.
     */
    public final Observable<MovieCinemaPageList> getCinemasOfMovie(long movieId, String showDate, long cityId, int limit, int offset) {
        Map<String, String> map = new HashMap<>();
        map.put("movieId", String.valueOf(movieId));
        if (!TextUtils.isEmpty(showDate)) {
            map.put("showDate", showDate);
        }
        map.put("cityId", String.valueOf(cityId));
        map.put("limit", String.valueOf(limit));
        map.put("offset", String.valueOf(offset));
        // No logTransformer is composed here, so errors from this request carry no request
        // parameters.
        return getProxiedApi(false).getCinemasOfMovie(map).map(MovieResponseAdapter::getTypedData);
    }

    /**
     * 获取影院的路演标签信息
     *
     * @param mSelectDate 日期
     */
    public final Observable<MovieCinemaRoadShowModel> getRoadShowTips2(String mSelectDate, long movieId, boolean used) {

        Map<String, String> map = new HashMap<>();
        map.put("channelId", String.valueOf(environment.getChannelId()));
        map.put("movieId", String.valueOf(movieId));
        // cityId is read from the static MovieCinemaFilterView.cityId rather than a parameter, so
        // whatever value that field holds at call time is sent.
        map.put("cityId", String.valueOf(MovieCinemaFilterView.cityId));
        map.put("date", mSelectDate);
        return getProxiedApi(used).getRoadShowTips(map)
                .compose(MovieCinemaService.<MovieResponseAdapter<MovieCinemaRoadShowModel>>logTransformer(map))
                .map(response -> response.getTypedData());
    }


    /**
     * 影院列表queryMap参数构建
     */
    private Map<String, String> buildCinemaListParams(MovieCinemaSelectedLocalWrap selectInfo, String showDate, String pointedLat, String pointedLng, long movieId, long cityId, String pageSize, String offset) {
        Map<String, String> cinemaListParams = new HashMap<>();
        // A movieId of -1 omits the key, and an empty or null showDate is omitted too.
        if (movieId != -1) {
            cinemaListParams.put("movieId", String.valueOf(movieId));
        }
        if (!TextUtils.isEmpty(showDate)) {
            cinemaListParams.put("showDate", showDate);
        }
        // offset and pageSize already arrive as strings; from getCinemaListByMovie with movieId 12
        // and page 2, limit becomes "12" and offset "2".
        cinemaListParams.put("offset", String.valueOf(offset));
        cinemaListParams.put("limit", pageSize);
        cinemaListParams.put("cityId", String.valueOf(cityId));
        cinemaListParams.put("channelId", String.valueOf(environment.getChannelId()));
        cinemaListParams.put("clientType", getClientType());
        cinemaListParams.put("movieBundleVersion", "100");
        // Device location is written first and replaced only when both pointed coordinates are
        // non-empty; pointedLat "31.2" with an empty pointedLng keeps the environment values.
        cinemaListParams.put("lat", String.valueOf(environment.getLat()));
        cinemaListParams.put("lng", String.valueOf(environment.getLng()));
        if (!TextUtils.isEmpty(pointedLat) && !TextUtils.isEmpty(pointedLng)) {
            cinemaListParams.put("lat", pointedLat);
            cinemaListParams.put("lng", pointedLng);
        }
        // Filter parameters are merged last, so any key they share with the entries above, such as
        // showDate or cityId, takes the filter's value.
        if (selectInfo != null) {
            Map<String, String> filterParams = selectInfo.getFilterParams();
            if (filterParams.size() > 0) {
                cinemaListParams.putAll(filterParams);
            }
        }
        return cinemaListParams;
    }

    /**
     * Creates the API directly with the arguments createApi uses for isSafeUrl true, skipping both
     * the anti-crawler and exception-interception proxies; the parameters named movieId, version
     * and userId become the cinemaId, poi_id and shopId form fields.
     */
    public final Observable<MovieCollect> setCinemaCollect(long movieId, long version, long userId, boolean isCollected) {
        MovieCinemaApi movieCinemaApi = retrofitService2.create(MovieCinemaApi.class, 4, 300);
        Map<String, String> params = new TreeMap<>();
        params.put("cinemaId", String.valueOf(movieId));
        params.put("poi_id", String.valueOf(version));
        params.put("shopId", String.valueOf(userId));
        Map<String, String> params2 = new HashMap<>();
        params2.put("userId", String.valueOf(getUserId()));
        params2.put("channelId", String.valueOf(getChannelId()));
        // true posts to the collect endpoint and false to the cancel endpoint; only the form
        // fields are attached on error.
        if (isCollected) {
            return movieCinemaApi.markCinemaCollect(params2, params, true).compose(MovieCinemaService.<MovieCollect>logTransformer(params));
        } else {
            return movieCinemaApi.cancelCinemaCollect(params2, params, true).compose(MovieCinemaService.<MovieCollect>logTransformer(params));
        }
    }

    /**
     * Raised by parseShowDates when the show-dates response has error code 108; thrown inside a
     * map step, it reaches subscribers as onError.
     */
    public static final class NoPoiException extends RuntimeException {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * 获取影院筛选器
     *
     * @param movieId
     * @param showDate
     * @param cityId
     * @param isNewVersion
     */
    public final Observable<MovieCinemaFilterAreaInfo> getCinemaFilterAreaInfo2(long movieId, String showDate, long cityId, boolean isNewVersion) {
        // Uses createApi without the exception-interception proxy; showDate is put as given, even
        // when empty.
        MovieCinemaApi movieCinemaApi = createApi(isNewVersion);
        Map<String, String> params = new HashMap<>();
        params.put("cityId", String.valueOf(cityId));
        params.put("movieId", String.valueOf(movieId));
        params.put("channelId", String.valueOf(environment.getChannelId()));
        params.put("showDate", showDate);
        return movieCinemaApi.getCinemaFilterAreaInfo(params)
                .compose(MovieCinemaService.<MovieMmcsResponse<MovieCinemaFilterAreaInfo>>logTransformer(params))
                .map(response -> response.getData());
    }

    /**
     * 获取影院选场器
     *
     * @param movieId
     * @param cityId
     * @param isNewVersion
     */
    public final Observable<MovieCinemaSelectInfo> getCinemaSelectInfo2(long movieId, long cityId, boolean isNewVersion) {
        // Also built from createApi directly; unlike the filter request it sends no showDate.
        MovieCinemaApi movieCinemaApi = createApi(isNewVersion);
        Map<String, String> params = new HashMap<>();
        params.put("cityId", String.valueOf(cityId));
        params.put("movieId", String.valueOf(movieId));
        params.put("channelId", String.valueOf(environment.getChannelId()));
        return movieCinemaApi.getCinemaSelectInfo(params)
                .compose(MovieCinemaService.<MovieMmcsResponse<MovieCinemaSelectInfo>>logTransformer(params))
                .map(response -> response.getData());
    }


    /**
     * Channel id 6 uses the gateway endpoint, whose envelope extractCities unwraps; other channels
     * get CitiesVO directly. Both branches attach null request info on error.
     */
    public final Observable<CitiesVO> getCityList2() {
        MovieCinemaApi proxiedApi = createApi(true);

        //需要获取大众点评城市列表
        if (environment.getChannelId() == 6) {
            return proxiedApi.getCityList2DP()
                    .compose(MovieCinemaService.<MovieMmcsResponse<CitiesVO>>logTransformer((Object) null))
                    .map(MovieCinemaService::extractCities);
        } else {
            return proxiedApi.getCityList()
                    .compose(MovieCinemaService.<CitiesVO>logTransformer((Object) null));
        }
    }

    /**
     * Unwraps the gateway envelope for getCityList2.
     */
    static CitiesVO extractCities(MovieMmcsResponse<CitiesVO> response) {
        return response.getData();
    }


    /**
     * data is sent as the cityId query parameter; on error only null request info is attached.
     */
    public final Observable<CityItemBean> getDpCurrentCity2(String data) {

        return createApi(true).getDpCurrentCity(data)
                .compose(MovieCinemaService.<MovieMmcsResponse<CityItemBean>>logTransformer((Object) null))
                .map(response -> response.getData());
    }


    /**
     * 领取活动优惠
     *
     * @param activityInfo
     */
    public final Observable<Boolean> drawPromo2(PreInfo.MtActivityInfo activityInfo) {
        // The API is built once before the fingerprint arrives; each fingerprint emitted by
        // getFingerprint triggers one drawPromoRequest with it.
        final MovieCinemaApi movieCinemaApi = createApi(true);
        return getFingerprint().flatMap(fingerprint -> drawPromoRequest(activityInfo, movieCinemaApi, (String) fingerprint));
    }


    /**
     * Collects the activity fields and fingerprint into a key-sorted TreeMap, passes it through
     * removeEmptyValues, and posts it; the copy attached on error leaves out the fingerprint.
     */
    static Observable drawPromoRequest(PreInfo.MtActivityInfo activityInfo, MovieCinemaApi movieCinemaApi, String fingerprintStr) {
        Map<String, String> map = new TreeMap<>();
        map.put("playId", activityInfo.playId);
        map.put("prizeId", activityInfo.prizeId);
        map.put("sessionId", activityInfo.sessionId);
        map.put("rewardType", activityInfo.rewardType);
        map.put("rewardPackageId", activityInfo.rewardPackageId);
        map.put("discountAmount", activityInfo.discountAmount);
        map.put("useThreshold", activityInfo.useThreshold);
        map.put("fingerprint", fingerprintStr);
        BaseMovieService2.removeEmptyValues(map);
        return movieCinemaApi.drawPromo(map)
                .compose(MovieCinemaService.<MovieMmcsResponse<Boolean>>logTransformer(map))
                .map(response -> response.getData());
    }


    /**
     * Error code 109 yields an empty list and 108 raises NoPoiException; any other code returns
     * the dates of the typed data.
     */
    static List<MovieShowDate2> parseShowDates(MovieResponseAdapter<MovieShowDates2> content) {
        if (content.getErrorCode() == 109) {
            return new ArrayList<>();
        }
        if (content.getErrorCode() == 108) {
            throw new NoPoiException();
        }
        return content.getTypedData().dates;
    }


    /**
     * The returned transformer passes values through unchanged. It only annotates errors, using
     * the requestInfo object, or for a map a copy without fingerprint and token.
     */
    private static <T> Observable.Transformer<T, T> logTransformer(Object requestInfo) {

        // Only maps are copied and stripped of fingerprint and token; any other object, including
        // null, is attached as given. The copy is taken when the transformer is created, so later
        // changes to the caller's map are not reflected.
        Object info = requestInfo;
        if (requestInfo instanceof Map) {
            Map copy = new HashMap((Map) requestInfo);
            if (copy.containsKey("fingerprint")) {
                copy.remove("fingerprint");
            }
            if (copy.containsKey("token")) {
                copy.remove("token");
            }
            info = copy;
        }
        final Object loggedInfo = info;

        return observable -> attachErrorLogger(loggedInfo, observable);
    }

    /**
     * doOnError runs the action and then lets the same error continue downstream, so subscribers
     * still see the failure.
     */
    static Observable attachErrorLogger(Object requestInfo, Observable observable) {
        //rx观察过程中出现错误时，把请求信息作为原因附加到异常上
        Action1<Throwable> onError = throwable -> attachErrorCause(requestInfo, throwable);
        return observable.doOnError(onError);
    }

    static void attachErrorCause(Object cause, Throwable parentException) {
        // Wraps the request info in OnNextValue and adds it to the throwable's cause chain through
        // RxJava's Exceptions.addCause.
        Exceptions.addCause(parentException, new OnErrorThrowable.OnNextValue(cause));
    }

}
