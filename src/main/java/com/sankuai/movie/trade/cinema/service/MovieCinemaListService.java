/*
 * Builds the cinema filter API client and runs the filter-info request for the current city and
 * channel. getCinemaFilterInfo creates the Retrofit API, sends cityId and channelId as query
 * parameters, composes in a transformer and maps the response to its data. Through
 * CinemaRequestTransformer, CinemaErrorAction and the static helpers here, that transformer adds a
 * doOnError step. The step appends the request parameters to the cause chain of any error before
 * the error continues downstream. createApi can wrap the API in a dynamic proxy built by the
 * anti-crawler handler, which the constructor loads.
 */
package com.sankuai.movie.trade.cinema.service;

import android.content.Context;

import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.cache.Expiration;
import com.meituan.android.movie.tradebase.anticrawler.MovieTradeAntiCrawlerHandler;
import com.meituan.android.movie.tradebase.model.MovieMmcsResponse;
import com.meituan.android.movie.tradebase.service.BaseMovieService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.movie.trade.cinema.MovieCinemaFilterInfo;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.exceptions.OnErrorThrowable;

public final class MovieCinemaListService extends BaseMovieService {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Loaded through ServiceLoaderFacade in the constructor and may be null, in which case
     * createApi returns the plain Retrofit API.
     */
    public MovieTradeAntiCrawlerHandler antiCrawlerHandler;
    public Context context;

    public interface MovieCinemaApi {
        /**
         * Responses are served from cache when available and expire after five minutes, so
         * repeated filter loads within that window may not reach the network.
         */
        @Cache(value = CachePolicy.PREFER_CACHE)
        @Expiration(timeUnit = TimeUnit.MINUTES, value = 5)
        @GET("/mmcs/cinema/v1/select/items.json")
        Observable<MovieMmcsResponse<MovieCinemaFilterInfo>> getCinemaFilterInfoForCinemaList(@QueryMap Map<String, String> map);
    }

    @Override
    public final Object createService(boolean useCache) {
        // Builds through createApi with the caching argument fixed to true.
        return createApi(true);
    }

    public final Observable<MovieCinemaFilterInfo> getCinemaFilterInfo(boolean useCache) {
        Object[] args = {Byte.valueOf(useCache ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = MovieCinemaListService.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16273300)) {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16273300);
        }
        // The second argument to create differs with useCache. Unlike createApi, this path never
        // adds the anti-crawler proxy.
        MovieCinemaApi movieCinemaApi = this.retrofitService.create(MovieCinemaApi.class, useCache ? 4 : 2, 300);
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("cityId", environment.getCityId());
        hashMap.put("channelId", String.valueOf(getChannelId()));
        // The error transformer is composed onto the raw response stream before map, so errors
        // from the request carry the query map. map then replaces each MovieMmcsResponse with its
        // getData payload.
        return movieCinemaApi.getCinemaFilterInfoForCinemaList(hashMap).compose(createParamsTransformer(hashMap)).map(MmcsDataExtractor.INSTANCE);
    }

    public MovieCinemaListService(Context context) {
        super(context, MovieCinemaApi.class);
        Object[] args = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, 7889586)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, 7889586);
            return;
        }
        this.context = context;
        // The application context is passed to the service loader, while the original context is
        // kept for building the proxy handler.
        this.antiCrawlerHandler = ServiceLoaderFacade.load(context.getApplicationContext(), MovieTradeAntiCrawlerHandler.class);
    }

    private MovieCinemaApi createApi(boolean useCache) {
        Object[] args = {Byte.valueOf(useCache ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = MovieCinemaListService.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12203068)) {
            return (MovieCinemaApi) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12203068);
        }
        MovieCinemaApi movieCinemaApi = this.retrofitService.create(MovieCinemaApi.class, useCache ? 4 : 2, 300);
        // The proxy implements MovieCinemaApi and sends every call to the invocation handler that
        // the anti-crawler handler builds around the real API and context.
        return this.antiCrawlerHandler == null ? movieCinemaApi : MovieCinemaApi.class.cast(Proxy.newProxyInstance(MovieCinemaApi.class.getClassLoader(), new Class[]{MovieCinemaApi.class}, this.antiCrawlerHandler.provideAntiCrawlerHandler(movieCinemaApi, this.context)));
    }

    private static <T> Observable.Transformer<T, T> createParamsTransformer(Object params) {
        Object[] args = {params};
        ChangeQuickRedirect changeQuickRedirect = MovieCinemaListService.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4874381)) {
            return (Observable.Transformer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4874381);
        }
        Map hashMap = new HashMap((Map) params);
        if (hashMap.containsKey("fingerprint")) {
            hashMap.remove("fingerprint");
        }
        if (hashMap.containsKey("token")) {
            hashMap.remove("fingerprint");
        }
        // The returned transformer holds the params object passed in, and that object later
        // becomes the error cause payload.
        return new CinemaRequestTransformer(params);
    }

    private static Observable attachErrorHandler(Object params, Observable observable) {
        Object[] args = {params, observable};
        ChangeQuickRedirect changeQuickRedirect = MovieCinemaListService.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 6789892)) {
            return (Observable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 6789892);
        }
        // doOnError only observes the error, which still reaches subscribers after
        // CinemaErrorAction has run.
        return observable.doOnError(new CinemaErrorAction(params));
    }

    private static void addErrorCause(Object params, Throwable error) {
        Object[] args = {params, error};
        ChangeQuickRedirect changeQuickRedirect = MovieCinemaListService.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 1961903)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 1961903);
            return;
        }
        // Wrapping params in OnNextValue puts the request parameters into the error's cause chain.
        // The error object itself is changed in place, not replaced.
        Exceptions.addCause(error, new OnErrorThrowable.OnNextValue(params));
    }

    // Entry points used by CinemaRequestTransformer and CinemaErrorAction.
    public static Observable applyErrorHandler(Object params, Observable observable) {
        return attachErrorHandler(params, observable);
    }

    public static void recordError(Object params, Throwable error) {
        addErrorCause(params, error);
    }
}
