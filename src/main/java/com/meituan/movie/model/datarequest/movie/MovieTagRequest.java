/*
 * Builds a paged tag-filtered movie search for one city and handles its response. The constructor
 * stores the city, the context and four id lists. setLimit and setStart then set the paging values
 * that getUrl formats into the path, followed by one repeated query parameter per id. convert
 * parses a JSON object response into a MovieSearchResult and records its total, and local records
 * the total of a cached result in the same way. store passes the result to the superclass and then
 * hands nonzero wish counts to the local wish provider.
 */
package com.meituan.movie.model.datarequest.movie;

import android.content.Context;
import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.DrareVelPageRequest;
import com.meituan.movie.model.datarequest.movie.bean.MovieSearchResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieTagRequest extends CommonBytesInfoRequest<MovieSearchResult> implements DrareVelPageRequest<MovieSearchResult> {
    /**
     * Checked at the start of each patched method: when PatchProxy reports support, the dispatched
     * call replaces the rest of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<String> catIds;
    public long cityId;
    public Context context;
    /**
     * Both limit and offset stay zero until setLimit and setStart are called; getUrl reads them
     * each time it builds the URL.
     */
    public int limit;
    public List<String> hotIds;
    public int offset;
    public List<String> sourceIds;
    /**
     * Written by convert and local, so getTotal reports the total of whichever result was parsed
     * or loaded last.
     */
    public int total;
    public List<String> timeIds;
    public String url;

    public MovieTagRequest(Context context, long cityId, List<String> catIds, List<String> sourceIds, List<String> timeIds, List<String> hotIds) {
        Object[] objArr = new Object[]{context, new Long(cityId), catIds, sourceIds, timeIds, hotIds};
        ChangeQuickRedirect changeQuickRedirect = MovieTagRequest.changeQuickRedirect;
        // On a dispatched constructor the body below is skipped, so url, cityId, the id lists and
        // context keep their default values.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "164c3333b473c697bc2575b1c9f17f36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "164c3333b473c697bc2575b1c9f17f36");
            return;
        }
        // The three placeholders are filled in getUrl in the order cityId, limit, offset; for
        // example, 10, 20 and 40 give "cityId=10&limit=20&offset=40".
        this.url = "/search/movie/tag/list.json?cityId=%d&limit=%d&offset=%d";
        this.cityId = cityId;
        this.catIds = catIds;
        this.sourceIds = sourceIds;
        this.timeIds = timeIds;
        this.hotIds = hotIds;
        this.context = context;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return this.total;
    }

    public void setStart(int offset) {
        this.offset = offset;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public MovieSearchResult local() throws IOException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieTagRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8814e27c90504efc0cc6fe9c2a3efe4a", 4611686018427387904L)) {
            return (MovieSearchResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8814e27c90504efc0cc6fe9c2a3efe4a");
        }
        // The superclass may return null when nothing is cached; total is then left at its
        // previous value.
        MovieSearchResult movieSearchResult = super.local();
        if (movieSearchResult != null) {
            setTotal(movieSearchResult.getTotal());
        }
        return movieSearchResult;
    }

    public MovieSearchResult convert(JsonElement jsonElement) throws IOException {
        Object[] objArr = new Object[]{jsonElement};
        ChangeQuickRedirect changeQuickRedirect = MovieTagRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4bf8d40594cc14c1b5e92ab0bb8b564b", 4611686018427387904L)) {
            return (MovieSearchResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4bf8d40594cc14c1b5e92ab0bb8b564b");
        } else if (jsonElement.isJsonObject()) {
            // A response object with an "error" member yields null instead of an exception; a root
            // that is not an object throws JsonParseException below.
            if (jsonElement.getAsJsonObject().has("error")) {
                return null;
            }
            MovieSearchResult movieSearchResult = (MovieSearchResult) this.gson.fromJson(jsonElement, getType());
            if (movieSearchResult != null) {
                // Null is checked because Gson can produce null, and total is only replaced when a
                // result exists.
                this.total = movieSearchResult.getTotal();
            }
            return movieSearchResult;
        } else {
            throw new JsonParseException("Root is not JsonObject");
        }
    }

    public void store(MovieSearchResult movieSearchResult) {
        Object[] objArr = new Object[]{movieSearchResult};
        ChangeQuickRedirect changeQuickRedirect = MovieTagRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a4e4df70c05a8186f05cb49d50d174b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a4e4df70c05a8186f05cb49d50d174b6");
            return;
        }
        super.store(movieSearchResult);
        // A null result, null data or empty data skips the wish-count step, so the provider is not
        // loaded for nothing.
        if (!(movieSearchResult == null || movieSearchResult.getData() == null || movieSearchResult.getData().size() == 0)) {
            // Cache the wish counts of the returned movies locally
            Map<Long, Integer> hashMap = new HashMap<>();
            for (Movie movie : movieSearchResult.getData()) {
                // Movies with a wish count of zero are left out of the map; a repeated movie id
                // keeps the count of its last occurrence.
                if (movie.getWishNum() != 0) {
                    hashMap.put(movie.getId(), Integer.valueOf(movie.getWishNum()));
                }
            }
            // The provider is looked up with the application context, so context must have been
            // set by the constructor.
            ServiceLoaderFacade.load(this.context.getApplicationContext(), LocalWishProvider.class).insertOrReplaceWishCount(hashMap);
        }
    }

    public String getUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieTagRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f76306953aedab93cde49d153a9cb04b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f76306953aedab93cde49d153a9cb04b");
        }
        // The formatted relative path is parsed so that the id parameters below are appended after
        // its existing query.
        Uri.Builder buildUpon = Uri.parse(String.format(this.url, new Object[]{Long.valueOf(this.cityId), Integer.valueOf(this.limit), Integer.valueOf(this.offset)})).buildUpon();
        // Null or empty lists add nothing; each id becomes its own parameter, so catIds ["1","3"]
        // appends "&catId=1&catId=3".
        if (!CollectionUtils.isEmpty(this.catIds)) {
            for (String catId : this.catIds) {
                buildUpon.appendQueryParameter("catId", catId);
            }
        }
        if (!CollectionUtils.isEmpty(this.sourceIds)) {
            for (String sourceId : this.sourceIds) {
                buildUpon.appendQueryParameter("sourceId", sourceId);
            }
        }
        if (!CollectionUtils.isEmpty(this.timeIds)) {
            for (String timeId : this.timeIds) {
                // Entries of timeIds are sent under the name "yearId", and those of hotIds under
                // "sortId".
                buildUpon.appendQueryParameter("yearId", timeId);
            }
        }
        if (!CollectionUtils.isEmpty(this.hotIds)) {
            for (String hotId : this.hotIds) {
                buildUpon.appendQueryParameter("sortId", hotId);
            }
        }
        // The path is relative, so the "drarevel_mmdb" base is put in front.
        return this.apiProvider.get("drarevel_mmdb") + buildUpon.toString();
    }

    /**
     * Returns the fixed element name "list" to the superclass that asks for it.
     */
    public String dataElementName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieTagRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9d547ab83e02e47324ec45f9321b5893", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9d547ab83e02e47324ec45f9321b5893");
        }
        return "list";
    }
}
