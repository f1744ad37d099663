/*
 * Builds Retrofit-backed movie API calls and returns them as RxJava observables that unwrap the
 * payload from a MovieResponseAdapter. Each request method creates a MovieApi proxy through the
 * loaded IRetrofitService and fills its query or form values from the IEnvironment. It then
 * composes stripParams, so that an error carries a description of the request, before the data
 * extractor maps the response. Sensitive keys are dropped from map parameters before those maps
 * are attached to errors. The instance holds only the two services loaded by its constructor.
 */
package com.drarevel.android.cinema.service;

import android.content.Context;

import com.drarevel.android.base.model.MovieResponseAdapter;
import com.drarevel.android.cinema.cinema.model.CinemaMovieRedPackageModel;
import com.drarevel.android.cinema.cinemalist.bymovie.model.MovieWrapper;
import com.drarevel.android.cinema.home.MovieHotsList;
import com.drarevel.android.cinema.model.Movie;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.net.IRetrofitService;
import com.meituan.android.movie.cache.Cache;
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
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.exceptions.OnErrorThrowable;
import rx.functions.Func1;

public final class MovieService {
    /**
     * When this is non-null and PatchProxy.isSupport accepts the call, each guarded method returns
     * PatchProxy.accessDispatch's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One raw function is reused for every payload type, and getDataExtractor only casts it to the
     * type the caller needs.
     */
    public static final Func1 dataExtractor = MovieService::extractData;
    public IEnvironment environment;
    public IRetrofitService retrofitService;

    /**
     * Each unpatched call builds a new MovieService rather than reusing one, so each call repeats
     * the two service lookups.
     */
    public static MovieService getInstance(Context context) {
        Object[] args = new Object[]{context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, (Object)null, redirect, true, "a872d183cb59cd5586c31a0c78a5c066", 4611686018427387904L) ? (MovieService)PatchProxy.accessDispatch(args, (Object)null, redirect, true, "a872d183cb59cd5586c31a0c78a5c066") : new MovieService(context);
    }

    private MovieService(Context context) {
        Object[] args = new Object[]{context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "147f9585305c07837bc27b630e1ad575", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "147f9585305c07837bc27b630e1ad575");
        } else {
            this.retrofitService = ServiceLoaderFacade.load(context.getApplicationContext(), IRetrofitService.class);
            this.environment = ServiceLoaderFacade.load(context.getApplicationContext(), IEnvironment.class);
        }
    }

    /**
     * Returns a transformer that leaves values untouched and, on error, attaches params for
     * reporting. A Map is copied first, so the caller's map keeps all its keys; any other object
     * is attached as it is. For getMovie's map with token, channelId and movie_id, the reported
     * copy holds only channelId and movie_id.
     */
    private static <T> Observable.Transformer<T, T> stripParams(Object params) {
        Object[] args = new Object[]{params};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, (Object)null, redirect, true, "3fec78e39c9e357d8254454a4e2c04d9", 4611686018427387904L)) {
            return (Observable.Transformer<T, T>)PatchProxy.accessDispatch(args, (Object)null, redirect, true, "3fec78e39c9e357d8254454a4e2c04d9");
        } else {
            // Sensitive keys are dropped before the params get attached to errors
            Object reported = params;
            if (params instanceof Map) {
                HashMap<Object, Object> stripped = new HashMap((Map)params);
                if (stripped.containsKey("fingerprint")) {
                    stripped.remove("fingerprint");
                }

                if (stripped.containsKey("token")) {
                    stripped.remove("token");
                }
                reported = stripped;
            }

            // reported is reassigned above, so the lambda needs this final copy in order to
            // capture it.
            final Object errorValue = reported;
            return observable -> bindData(errorValue, observable);
        }
    }

    /**
     * doOnError only observes the error. The error still reaches the subscriber after reportError
     * has run, and values pass through unchanged.
     */
    public static Observable bindData(Object params, Observable observable) {
        Object[] args = new Object[]{params, observable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, (Object)null, redirect, true, "335a5102e46d1d6c4403323b277e57b4", 4611686018427387904L) ? (Observable)PatchProxy.accessDispatch(args, (Object)null, redirect, true, "335a5102e46d1d6c4403323b277e57b4") : observable.doOnError(error -> reportError(params, (Throwable) error));
    }

    public static void reportError(Object params, Throwable error) {
        Object[] args = new Object[]{params, error};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, (Object)null, redirect, true, "623507c97546572f571cfc62814ca710", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, (Object)null, redirect, true, "623507c97546572f571cfc62814ca710");
        } else {
            // RxJava's Exceptions.addCause attaches the OnNextValue wrapping params at the end of
            // the error's cause chain, so the request description appears among the error's
            // causes.
            Exceptions.addCause(error, new OnErrorThrowable.OnNextValue(params));
        }
    }

    /**
     * Casts its argument to MovieResponseAdapter and returns getData(). An argument of any other
     * type fails with a ClassCastException.
     */
    public static Object extractData(Object response) {
        Object[] args = new Object[]{response};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, (Object)null, redirect, true, "f8da99ba567d4fc197e7e46e65327a4c", 4611686018427387904L) ? PatchProxy.accessDispatch(args, (Object)null, redirect, true, "f8da99ba567d4fc197e7e46e65327a4c") : ((MovieResponseAdapter)response).getData();
    }

    /**
     * The cast to a typed Func1 is unchecked, so callers must map only MovieResponseAdapter
     * responses with it.
     */
    public static <R extends Serializable> Func1<MovieResponseAdapter<R>, R> getDataExtractor() {
        return dataExtractor;
    }

    /**
     * refresh selects 4 instead of 2 as the second create argument, and the third argument is 300.
     * Errors are tagged with a plain string such as "movieId: 7", so nothing from the query is
     * attached.
     */
    public final Observable<Long> getDrarevelId(long movieId, int movieMapIdChannel, boolean refresh) {
        // The boolean is stored as a byte, 1 or 0, in the argument array handed to PatchProxy.
        Object[] args = new Object[]{movieId, movieMapIdChannel, refresh ? (byte)1 : (byte)0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, false, "2767059993274c79d73a8f0b88f1238f", 4611686018427387904L) ? (Observable)PatchProxy.accessDispatch(args, this, redirect, false, "2767059993274c79d73a8f0b88f1238f") : this.retrofitService.create(MovieService.MovieApi.class, refresh ? 4 : 2, 300).drarevelId(movieId, this.environment.getChannelId(), movieMapIdChannel).compose(MovieService.<MovieResponseAdapter<Long>>stripParams(String.format("movieId: %d", movieId))).map(MovieService.<Long>getDataExtractor());
    }

    public final Observable<Movie> getMovie(long movieId, boolean refresh) {
        Object[] args = new Object[]{movieId, refresh ? (byte)1 : (byte)0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5b1f5e3f4e80137ff6401a595218e10a", 4611686018427387904L)) {
            return (Observable)PatchProxy.accessDispatch(args, this, redirect, false, "5b1f5e3f4e80137ff6401a595218e10a");
        } else {
            // Uses the same refresh choice as getDrarevelId, but with 3600 as the third argument.
            MovieService.MovieApi api = this.retrofitService.create(MovieService.MovieApi.class, refresh ? 4 : 2, 3600);
            Map<String, String> params = new HashMap();
            // token is sent with the request but is removed from the copy that stripParams
            // attaches to errors.
            params.put("token", this.environment.getPushToken());
            params.put("channelId", String.valueOf(this.environment.getChannelId()));
            params.put("movie_id", String.valueOf(movieId));
            // The payload is unwrapped before the movie is taken out of its wrapper.
            return api.getDetailedMovieInfo(movieId, params).compose(MovieService.<MovieResponseAdapter<MovieWrapper>>stripParams(params)).map(MovieService.<MovieWrapper>getDataExtractor()).map(MovieWrapper::getMovie);
        }
    }

    /**
     * The create arguments are fixed at 4 and 300, with no refresh choice. The fields map holds
     * the fingerprint, but errors are tagged only with the movieId string, so the map itself is
     * not attached.
     */
    public final Observable<CinemaMovieRedPackageModel> getRedPackage(long movieId, String activityCode) {
        Object[] args = new Object[]{movieId, activityCode};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "089c7810a6cacd7406266a7b6d20495b", 4611686018427387904L)) {
            return (Observable)PatchProxy.accessDispatch(args, this, redirect, false, "089c7810a6cacd7406266a7b6d20495b");
        } else {
            MovieService.MovieApi api = this.retrofitService.create(MovieService.MovieApi.class, 4, 300);
            Map<String, Object> fields = new HashMap();
            fields.put("fingerprint", this.environment.getFingerprint());
            fields.put("movieId", movieId);
            fields.put("activityCode", activityCode);
            // Unlike the other calls, the typed payload is taken straight from the response adapter.
            return api.getCinemaMovieRedPackage("android", fields).compose(MovieService.<MovieResponseAdapter<CinemaMovieRedPackageModel>>stripParams(String.format("movieId: %d", movieId))).map(MovieResponseAdapter::getTypedData);
        }
    }

    /**
     * Each method returns an observable of a MovieResponseAdapter, and the Cache and Expiration
     * annotations give each endpoint its cache policy and lifetime.
     */
    static interface MovieApi {
        /**
         * Movie details prefer the network, and cached entries last one hour.
         */
        @Cache(CachePolicy.PREFER_NETWORK)
        @Expiration(
            value = 1L,
            timeUnit = TimeUnit.HOURS
        )
        @GET("/mmdb/movie/v5/{movie_id}.json")
        Observable<MovieResponseAdapter<MovieWrapper>> getDetailedMovieInfo(@Path("movie_id") long movieId, @QueryMap Map<String, String> params);

        /**
         * The hot list and the id mapping below both prefer the cache, with a five-minute
         * lifetime.
         */
        @Cache(CachePolicy.PREFER_CACHE)
        @Expiration(
            value = 5L,
            timeUnit = TimeUnit.MINUTES
        )
        @GET("/mmdb/movie/v4/list/hot.json")
        Observable<MovieResponseAdapter<MovieHotsList>> getHotMovies(@QueryMap Map<String, String> params);

        @Cache(CachePolicy.PREFER_CACHE)
        @Expiration(
            value = 5L,
            timeUnit = TimeUnit.MINUTES
        )
        @GET("/mmdb/mapping/movie/drarevelId.json")
        Observable<MovieResponseAdapter<Long>> drarevelId(@Query("originId") long originId, @Query("channelId") long channelId, @Query("movieMapIdChannel") int movieMapIdChannel);

        /**
         * The fields map is sent as a form-encoded body, while clientType stays in the query
         * string.
         */
        @FormUrlEncoded
        @POST("/market/chief/bonus/draw.json")
        Observable<MovieResponseAdapter<CinemaMovieRedPackageModel>> getCinemaMovieRedPackage(@Query("clientType") String clientType, @FieldMap Map<String, Object> fields);
    }
}
