/*
 * Adds and cancels a movie wish. addWish reads the fingerprint from the service-loaded environment
 * and flatMaps it through WishRequestFunc. requestWish, reached through requestWishFor, builds a
 * sorted form map of movie, user, token, fingerprint and fixed fields, drops keys whose values are
 * null or empty, and posts it. cancelWish sends only the movie id as a DELETE query. Both use the
 * API from createService, so calls pass through the anti-crawler proxy when one is loaded, and
 * both map each response with AdapterDataExtractor.instance.
 */
package com.meituan.android.movie.tradebase.service;

import android.content.Context;
import android.text.TextUtils;

import com.drarevel.android.base.model.MovieResponseAdapter;
import com.meituan.android.movie.tradebase.R;
import com.drarevel.android.cinema.cinemalist.bymovie.model.MovieWish;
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

public final class MovieWishService extends BaseMovieService<MovieWishService.MovieWishApi> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static MovieWishService create(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 13191014)) {
            return (MovieWishService) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 13191014);
        }
        return new MovieWishService(context);
    }

    private MovieWishService(Context context) {
        super(context, MovieWishApi.class);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2327703)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2327703);
        }
    }

    /**
     * createService runs once for each addWish, before the fingerprint is read; Observable.just
     * takes environment.getFingerprint() at call time, not at subscription.
     */
    public final Observable<MovieWish> addWish(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3828711)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3828711);
        }
        MovieWishApi movieWishApi = createService(true);
        return Observable.just(environment.getFingerprint())
                .flatMap(new WishRequestFunc(this, j, movieWishApi));
    }

    private Observable requestWish(long j, MovieWishApi movieWishApi, String str) {
        Object[] objArr = {new Long(j), movieWishApi, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14926962)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14926962);
        }
        // The movie id and user id go in as decimal strings; cid and bid come from string
        // resources of the application context.
        Map treeMap = new TreeMap();
        treeMap.put("movieId", String.valueOf(j));
        treeMap.put("userId", String.valueOf(loginSession.getUserId()));
        // A null or empty push token removes the token field rather than sending it blank.
        treeMap.put("token", environment.getPushToken());
        treeMap.put("fingerprint", str);
        treeMap.put("business", "2");
        treeMap.put("clientType", "android");
        treeMap.put("cid", appContext.getString(R.string.movie_cinema_list_cid));
        treeMap.put("bid", appContext.getString(R.string.movie_cinema_click_moive_wish));
        treeMap.put("deviceId", "");
        // Must come after every put: it filters the map in place, so a key added later would
        // escape the empty check.
        removeEmptyParams(treeMap);
        return movieWishApi.wishMovie(treeMap).map(AdapterDataExtractor.instance);
    }

    private static void removeEmptyParams(Map<String, String> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 10856598)) {
            PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 10856598);
            return;
        }
        // Keys are gathered first and removed afterwards, because removing from a TreeMap inside
        // its entrySet loop would throw ConcurrentModificationException; TextUtils.isEmpty treats
        // null and zero-length values alike.
        List<String> arrayList = new ArrayList<>();
        for (Map.Entry next : map.entrySet()) {
            if (TextUtils.isEmpty((CharSequence) next.getValue())) {
                arrayList.add((String) next.getKey());
            }
        }
        for (String remove : arrayList) {
            map.remove(remove);
        }
    }

    public final Observable<MovieWish> cancelWish(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15545905)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15545905);
        }
        // Sends no fingerprint, user or token; the DELETE carries only movieId as a query
        // parameter.
        return createService(true).cancelMovieWish(j).map(AdapterDataExtractor.instance);
    }

    // Entry point used by the callback class of this package.
    public static Observable requestWishFor(MovieWishService service, long j, MovieWishApi movieWishApi,
            String str) {
        return service.requestWish(j, movieWishApi, str);
    }

    /**
     * The DELETE and the POST share one path; the POST sends its map as form fields.
     */
    public interface MovieWishApi {
        @DELETE("/mmdb/v1/wish.json")
        Observable<MovieResponseAdapter<MovieWish>> cancelMovieWish(@Query("movieId") long j);

        @FormUrlEncoded
        @POST("/mmdb/v1/wish.json")
        Observable<MovieResponseAdapter<MovieWish>> wishMovie(@FieldMap Map<String, String> map);
    }
}
