/*
 * Adds and removes a user's wish mark on a movie over HTTP, returning RxJava Observables. Each
 * instance loads a Retrofit factory, the environment and the login session through
 * ServiceLoaderFacade when it is built. addWish reads the device fingerprint, and buildWishRequest
 * then builds a sorted form from the session and environment, drops blank entries through
 * removeEmptyParams and posts it. cancelWish sends a DELETE carrying only the movie id. Both paths
 * map the response through the extractor from MovieServiceBase2.
 */
package com.drarevel.android.cinema.service;

import android.content.Context;
import android.text.TextUtils;

import com.drarevel.android.base.model.MovieResponseAdapter;
import com.drarevel.android.cinema.cinemalist.bymovie.model.MovieWish;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.IRetrofitService;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.Observable;

public final class MovieWishService {

    /**
     * Each method first asks PatchProxy whether a redirect through this field applies; if one
     * does, it returns that result and skips the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ILoginSession loginSession;
    public IEnvironment environment;
    public IRetrofitService retrofitService;

    /**
     * Returns a new instance on every call, so each caller gets its own lookups of the three
     * dependencies.
     */
    public static MovieWishService getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "c6e367f64ab8e27a08c3b617b750ec4e", 4611686018427387904L)) {
            return (MovieWishService) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "c6e367f64ab8e27a08c3b617b750ec4e");
        } else {
            return new MovieWishService(context);
        }
    }


    private MovieWishService(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "86e29b1d110bffcb1fa92b142ab1ebc5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "86e29b1d110bffcb1fa92b142ab1ebc5");
            return;
        }
        // All three lookups use the application context, not the context passed in, so nothing
        // loaded here is tied to the caller's possibly shorter-lived context.
        this.retrofitService = ServiceLoaderFacade.load(context.getApplicationContext(), IRetrofitService.class);
        this.environment = ServiceLoaderFacade.load(context.getApplicationContext(), IEnvironment.class);
        this.loginSession = ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
    }

    public final Observable<MovieWish> addWish(final long movieId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "39da0e1ffbdebc09e7613dd05f0ec399", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "39da0e1ffbdebc09e7613dd05f0ec399");
        }
        // The factory arguments 4 and 300 are passed as given, and cancelWish uses the same pair.
        final MovieWishApi wishApi = retrofitService.create(MovieWishApi.class, 4, 300);
        // Observable.just reads the fingerprint as soon as addWish is called, not at subscription;
        // flatMap then replaces that single value with the request Observable.
        return Observable.just(environment.getFingerprint()).flatMap(fingerprint -> buildWishRequest(this, movieId, wishApi, fingerprint));
    }

    /**
     * Example: movieId 42 with an empty push token sends movieId=42, userId, fingerprint,
     * business=2 and clientType=android, while token, version and deviceId are dropped as empty.
     */
    public static Observable buildWishRequest(final MovieWishService movieWishService, final long movieId, final MovieWishApi wishApi, String fingerprint) {
        if (PatchProxy.isSupport(new Object[]{movieWishService, new Long(movieId), wishApi, fingerprint}, null, changeQuickRedirect, true, "9961873962be4be8d2d55ffc4a01eba0", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{movieWishService, new Long(movieId), wishApi, fingerprint}, null, changeQuickRedirect, true, "9961873962be4be8d2d55ffc4a01eba0");
        } else {
            // A TreeMap keeps the keys in sorted order, so the form fields always come out in the
            // same order.
            final TreeMap<String, String> params = new TreeMap<String, String>();
            params.put("movieId", String.valueOf(movieId));
            params.put("userId", String.valueOf(movieWishService.loginSession.getUserId()));
            params.put("token", movieWishService.environment.getPushToken());
            params.put("fingerprint", fingerprint);
            params.put("business", "2");
            params.put("version", "");
            params.put("clientType", "android");
            params.put("deviceId", "");
            // version and deviceId are put as empty strings, so this step always removes them;
            // null or empty token and fingerprint values are removed the same way.
            removeEmptyParams(params);
            // The MovieResponseAdapter envelope is mapped with the shared extractor before it
            // reaches subscribers.
            return wishApi.wishMovie(params).map(MovieServiceBase2.<MovieWish>getDataExtractor());
        }
    }

    /**
     * Keys are collected first and removed afterwards, because removing entries inside the
     * entrySet loop would throw ConcurrentModificationException; TextUtils.isEmpty treats both
     * null and "" as empty.
     */
    private static void removeEmptyParams(final Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, null, changeQuickRedirect, true, "c00f86bf5c3a3cb54cbf3574efe95aab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params}, null, changeQuickRedirect, true, "c00f86bf5c3a3cb54cbf3574efe95aab");
            return;
        }
        List<String> emptyKey = new ArrayList<String>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (TextUtils.isEmpty((CharSequence) entry.getValue())) {
                emptyKey.add(entry.getKey());
            }
        }
        for (String key : emptyKey) {
            params.remove(key);
        }
    }

    /**
     * Unlike addWish, this sends no user, token or fingerprint fields, only movieId as a query
     * parameter.
     */
    public final Observable<MovieWish> cancelWish(long movieId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "11c6437a70ed62517566d920ab718a3a", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "11c6437a70ed62517566d920ab718a3a");
        } else {
            MovieWishApi wishApi = retrofitService.create(MovieWishApi.class, 4, 300);
            return wishApi.cancelMovieWish(movieId).map(MovieServiceBase2.<MovieWish>getDataExtractor());
        }
    }

    /**
     * Both calls use the same path: wishMovie posts the map as URL-encoded form fields, and
     * cancelMovieWish uses HTTP DELETE with movieId in the query string.
     */
    interface MovieWishApi {
        @POST("/mmdb/v1/wish.json")
        @FormUrlEncoded
        Observable<MovieResponseAdapter<MovieWish>> wishMovie(@FieldMap Map<String, String> params);

        @DELETE("/mmdb/v1/wish.json")
        Observable<MovieResponseAdapter<MovieWish>> cancelMovieWish(@Query("movieId") long movieId);
    }
}
