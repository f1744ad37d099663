/*
 * Fetches full movie records for an explicit id string in one GET request, then caches each
 * returned movie's wish state locally. The constructor fixes the city, the headline flag and the
 * ids, and getUrl turns them into query parameters; getHttpUriRequest and getFullUrl both reuse
 * getUrl. convertDataElement parses the response, saving stid to preferences and the ad map into a
 * field that getAdvertiseMap reads later. After the superclass stores the list, store pushes wish
 * flags and counts to LocalWishProvider.
 */
package com.meituan.movie.model.datarequest.movie.movielist;

import android.content.Context;
import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.movie.CommonBytesInfoRequest;
import com.meituan.movie.model.datarequest.movie.bean.CommonAdBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetMovieListByIdsRequest extends CommonBytesInfoRequest<List<Movie>> {
    public static final String PATH = "/movie/v2/list/info.json";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled only as a side effect of convertDataElement and never cleared, so it keeps the
     * previous map when a response has no advertiseMap key.
     */
    public Map<String, CommonAdBean> advertiseMap;
    /**
     * Preferences key for the response's stid. The id-paged list request writes the same key, so
     * whichever response is parsed last wins.
     */
    public static final String MOVIE_TAG = "movie_stid";
    public long city;

    public String movieIds;

    public Context context;

    public boolean needNews;

    public GetMovieListByIdsRequest(Context context, long city, boolean needNews, String movieIds) {
        // Every overridden method starts with this same guard. When PatchProxy reports a redirect
        // on changeQuickRedirect, the call is dispatched there and the body below, including these
        // field assignments, is skipped.
        if (PatchProxy.isSupport(new Object[]{context, new Long(city), new Byte(needNews ? (byte) 1 : (byte) 0), movieIds}, this, changeQuickRedirect, false, "43510d71b291e017cbfd7d4744cd7ea4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(city), new Byte(needNews ? (byte) 1 : (byte) 0), movieIds}, this, changeQuickRedirect, false, "43510d71b291e017cbfd7d4744cd7ea4");
            return;
        }
        this.city = city;
        this.needNews = needNews;
        this.movieIds = movieIds;
        this.context = context;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ca84ce49185cdd391a0da97ba597ae39", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ca84ce49185cdd391a0da97ba597ae39");
        }
        return new HttpGet(getUrl());
    }

    @Override
    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "11c921fd0c1d596541291d26a9c18101", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "11c921fd0c1d596541291d26a9c18101");
        }
        // Example: city 10, needNews false and movieIds "1,2" give
        // base+PATH?ci=10&headline=0&movieIds=… with the ids encoded by the builder, followed by
        // token. A null token becomes the text "null" through String.valueOf.
        Uri.Builder builder = Uri.parse(apiProvider.get("drarevel_mmdb").concat(PATH)).buildUpon();
        builder.appendQueryParameter("ci", Long.toString(city)).appendQueryParameter("headline", needNews ? "1" : "0").appendQueryParameter("movieIds", movieIds).appendQueryParameter("token", String.valueOf(accountProvider.getToken()));
        return builder.toString();
    }

    @Override
    public List<Movie> convertDataElement(JsonElement element) {
        if (PatchProxy.isSupport(new Object[]{element}, this, changeQuickRedirect, false, "af28cb7722d92570cd22374c4b724dfd", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{element}, this, changeQuickRedirect, false, "af28cb7722d92570cd22374c4b724dfd");
        }
        // Stays null unless the response is an object holding a "movies" array, so callers must
        // allow for a null list.
        List<Movie> movieList = null;
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("stid")) {
                // Written with apply(), so the preference is saved asynchronously and parsing does
                // not wait for it.
                preferences.edit().putString(MOVIE_TAG, element.getAsJsonObject().get("stid")
                        .getAsString()).apply();
            }

            if (object.has("movies") && object.get("movies").isJsonArray()) {
                movieList = gson.fromJson(object.get("movies"), new TypeToken<List<Movie>>() {
                }.getType());
            }

            if (object.has("advertiseMap")) {
                Type collectionType = new TypeToken<HashMap<String, CommonAdBean>>() {
                }.getType();
                advertiseMap = gson.fromJson(object.get("advertiseMap"), collectionType);
            }
        }
        return movieList;
    }

    public Map<String, CommonAdBean> getAdvertiseMap() {
        return advertiseMap;
    }

    @Override
    public String getFullUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5f3d3dbd85a5701c742625f27889a3eb", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5f3d3dbd85a5701c742625f27889a3eb");
        }
        return getUrl();
    }

    @Override
    public void store(List<Movie> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "bca8da6127b99a4b4f3c065280340ee1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "bca8da6127b99a4b4f3c065280340ee1");
            return;
        }
        super.store(data);

        // A list that CollectionUtils reports as empty skips the local wish update entirely.
        if (!CollectionUtils.isEmpty(data)) {
            Map<Long, Boolean> wishMap = new HashMap<>();
            Map<Long, Integer> wishNumMap = new HashMap<>();
            for(Movie movie:data){
                // Only wishst 1 counts as wished. A movie with wishst 1 and wishNum 0 yields {id:
                // true} here and no entry in wishNumMap. A repeated id keeps the last movie's
                // values.
                wishMap.put(movie.getId(), movie.getWishst() == 1);
                if (movie.getWishNum() != 0) {
                    wishNumMap.put(movie.getId(), movie.getWishNum());
                }
            }
            // Status and counts are sent through two separate provider lookups, status first.
            ServiceLoaderFacade.load(context.getApplicationContext(), LocalWishProvider.class).insertOrReplaceWishStatus(wishMap);
            ServiceLoaderFacade.load(context.getApplicationContext(), LocalWishProvider.class).insertOrReplaceWishCount(wishNumMap);
        }

    }

    @Override
    public long getValidity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9c74f9b951f87514d9d2f1153a3edff9", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9c74f9b951f87514d9d2f1153a3edff9");
        }
        // Uses the same 600000 validity as the id-paged list request.
        return 600000L;
    }
}
