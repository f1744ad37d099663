/*
 * Base for movie list requests whose response carries both a batch of movies and a list of movie
 * ids, which it groups into pages of limit ids. Subclasses supply the endpoint path and the JSON
 * key of the movie array. getUrl combines that path with city, page size and token.
 * convertDataElement builds a MovieWithIdsBean from the response, cutting the id list into joined
 * pages and recording stid and the ad map. After the superclass stores the bean, store writes each
 * movie's wish state to LocalWishProvider.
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
import com.meituan.movie.model.datarequest.movie.bean.MovieWithIdsBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class GetMovieListWithIdsRequest extends CommonBytesInfoRequest<MovieWithIdsBean> {

    public static final String MOVIE_TAG = "movie_stid";
    public static ChangeQuickRedirect changeQuickRedirect;

    public int limit;
    /**
     * Set only while parsing and never reset, so it keeps the previous map when a later response
     * lacks advertiseMap.
     */
    public Map<String, CommonAdBean> advertiseMap;
    public long city;
    public Context context;

    public GetMovieListWithIdsRequest(Context context, int limit, long city) {
        // This is the patch guard shared by every overridden method. With a redirect registered on
        // changeQuickRedirect, PatchProxy handles the call and the fields below stay unset.
        if (PatchProxy.isSupport(new Object[]{context, new Integer(limit), new Long(city)}, this, changeQuickRedirect, false, "0afaf7d7a9f58269acd66efe9dd48cdd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(limit), new Long(city)}, this, changeQuickRedirect, false, "0afaf7d7a9f58269acd66efe9dd48cdd");
            return;
        }

        // Page size used both for the limit query parameter and by splitePageId. It must be
        // non-zero, since splitePageId divides by it and a zero limit throws ArithmeticException.
        this.limit = limit;

        this.context = context;
        this.city = city;
    }

    /**
     * Key under which convertDataElement looks for the movie array. It must match the response of
     * the endpoint returned by getUrlPath.
     */
    public abstract String getMovieListElementName();

    @Override
    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c6f66534ca7a3e95b2fa8a05aabf0af9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c6f66534ca7a3e95b2fa8a05aabf0af9");
        }
        Uri.Builder builder = Uri.parse(apiProvider.get("drarevel_mmdb").concat(getUrlPath())).buildUpon();
        // Example: city 1 and limit 12 give base+path?ci=1&limit=12&token=…. The token is passed
        // as returned, without the String.valueOf wrapping that the by-ids request uses.
        builder.appendQueryParameter("ci", Long.toString(city)).appendQueryParameter("limit", Integer.toString(limit)).appendQueryParameter("token", accountProvider.getToken());
        return builder.toString();
    }

    public abstract String getUrlPath();


    @Override
    public MovieWithIdsBean convertDataElement(JsonElement element) {
        if (PatchProxy.isSupport(new Object[]{element}, this, changeQuickRedirect, false, "aec5beb962b05f2f9cdb90054fcaf03d", 4611686018427387904L)) {
            return (MovieWithIdsBean) PatchProxy.accessDispatch(new Object[]{element}, this, changeQuickRedirect, false, "aec5beb962b05f2f9cdb90054fcaf03d");
        }
        // The unpatched path never returns null: a non-object element yields a bean with nothing
        // set.
        MovieWithIdsBean data = new MovieWithIdsBean();
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("stid")) {
                preferences.edit().putString(MOVIE_TAG, element.getAsJsonObject().get("stid")
                        .getAsString()).apply();
            }
            String movieElementName = getMovieListElementName();
            if (object.has(movieElementName) && object.get(movieElementName).isJsonArray()) {
                List<Movie> data02 = gson.fromJson(object.get(movieElementName), new TypeToken<List<Movie>>() {
                }.getType());
                data.setMovies(data02);
            }

            // An absent or empty id list leaves movieLongIds and movieIdStr unset, so splitePageId
            // is only called with a non-empty list.
            if (object.has("movieIds")) {
                List<Long> ll = gson.fromJson(object.get("movieIds"), new TypeToken<List<Long>>() {
                }.getType());
                if (!CollectionUtils.isEmpty(ll)) {
                    data.setMovieLongIds(ll);
                    splitePageId(ll, data);
                }
            }

            if (object.has("advertiseMap")) {
                Type collectionType = new TypeToken<HashMap<String, CommonAdBean>>() {
                }.getType();
                advertiseMap = gson.fromJson(object.get("advertiseMap"), collectionType);
            }
        }
        return data;
    }

    public Map<String, CommonAdBean> getAdvertiseMap() {
        return advertiseMap;
    }

    // Splits the id list into pages of "limit" ids, each joined as "id1, id2, ..."
    private void splitePageId(List<Long> ll, MovieWithIdsBean data) {
        if (PatchProxy.isSupport(new Object[]{ll, data}, this, changeQuickRedirect, false, "9f20e04fae805008d4fedc5d44e5b053", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{ll, data}, this, changeQuickRedirect, false, "9f20e04fae805008d4fedc5d44e5b053");
            return;
        }
        // The page count is the ceiling of size/limit. For example, 5 ids with limit 2 give 5/2 =
        // 2, plus one for the remainder 1, so 3 pages.
        int remainder = ll.size();
        int ss = remainder / limit;
        remainder = remainder % limit;
        if (remainder != 0) {
            ++ss;
        }
        if (ss < 0) {
            return;
        }
        List<String> idLists = new ArrayList<>();

        for (int i = 0; i < ss; ++i) {
            int start = i * limit;
            int end = start + limit;
            // The last page ends at the list size, so it holds the remainder; the example above
            // gives pages [1,2], [3,4] and [5].
            if (i == ss - 1) {
                end = ll.size();
            }
            List<Long> longList = ll.subList(start, end);

            // List.toString gives "[3, 4]". Dropping the first character and then the last leaves
            // "3, 4", so ids are separated by a comma and a space.
            StringBuilder result = new StringBuilder()
                    .append(longList)
                    .deleteCharAt(0);

            idLists.add(result.deleteCharAt(result.length() - 1).toString());
        }
        data.setMovieIdStr(idLists);
    }

    public int getLimit() {
        return limit;
    }

    public long getCity() {
        return city;
    }

    @Override
    public String getFullUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "23fc5b4b5cf8b24b38e658012fd33d20", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "23fc5b4b5cf8b24b38e658012fd33d20");
        }
        return getUrl();
    }

    @Override
    public void store(MovieWithIdsBean data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "2c71f470fd4deba555a9cf3dc283c84c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "2c71f470fd4deba555a9cf3dc283c84c");
            return;
        }
        super.store(data);

        // A bean without movies, as produced when the response lacks the movie array, skips the
        // wish update.
        if (data != null && data.getMovies() != null) {
            Map<Long, Boolean> wishMap = new HashMap<>();
            Map<Long, Integer> wishNumMap = new HashMap<>();
            for (Movie movie : data.getMovies()) {
                // wishst 1 maps to true and any other value to false. Zero wish counts are left
                // out of wishNumMap, and a repeated id keeps the last movie's values.
                wishMap.put(movie.getId(), movie.getWishst() == 1);
                if (movie.getWishNum() != 0) {
                    wishNumMap.put(movie.getId(), movie.getWishNum());
                }
            }
            // Reads the context field declared in this class; a subclass's own context field is
            // not read here.
            ServiceLoaderFacade.load(context.getApplicationContext(), LocalWishProvider.class).insertOrReplaceWishStatus(wishMap);
            ServiceLoaderFacade.load(context.getApplicationContext(), LocalWishProvider.class).insertOrReplaceWishCount(wishNumMap);
        }

    }

    @Override
    public long getValidity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bb9dfb7517e3e468bb45a69edf2c12c0", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bb9dfb7517e3e468bb45a69edf2c12c0");
        }
        return 600000;
    }
}
