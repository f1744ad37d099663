/*
 * Fetches one page of a fixed movie board from the mmdb API, parses it into a FixBoard and caches
 * it in a local DAO table. getFullUrl builds the paged URL. ApiUtils.makeKey turns that URL into
 * the row key that local, store and isLocalValid all share, so each id, offset and limit
 * combination is cached apart. convert records paging state (hasMore, total) before it returns the
 * parsed board. store writes the cache row with a timestamp and pushes each movie's wish state to
 * the local wish provider. Each method with a PatchProxy check first asks whether a patch redirect
 * is installed and, if so, returns that result instead of running its body.
 */
package com.meituan.movie.model.datarequest.movie;

import android.content.Context;
import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.FixboardContent;
import com.meituan.movie.model.datarequest.community.PageRequestBase;
import com.meituan.movie.model.datarequest.movie.bean.FixBoard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MovieFixboardRequest extends PageRequestBase<FixBoard> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Path template whose %d is filled with mId in getFullUrl.
     */
    public String requestUrl;
    public long mId;
    /**
     * Read only by listDataElementName, where the value 5 selects the celebrity list.
     */
    public int mType;
    public Context context;

    public MovieFixboardRequest(Context context, int id, int type) {
        if (PatchProxy.isSupport(new Object[]{context, id, type}, this, changeQuickRedirect, false, "5a52b9a705b6695948459765d3610908", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, id, type}, this, changeQuickRedirect, false, "5a52b9a705b6695948459765d3610908");
            return;
        }
        this.requestUrl = "/movieboard/fixedboard/%d.json";
        // The int id is widened to long here, and getFullUrl formats it with %d.
        this.mId = (long) id;
        this.mType = type;
        this.context = context;
    }

    public FixBoard local() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a39d285a0eabfee0faffe65c8ce2ca39", 4611686018427387904L)) {
            return (FixBoard) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a39d285a0eabfee0faffe65c8ce2ca39");
        }
        // Looks up the row that store wrote under the same URL-derived key; if start or limit
        // changed since then, the key differs and the lookup misses.
        FixboardContent fixboardContent = ((DaoSession) daoSession).getFixboardContentDao().load(ApiUtils.makeKey(getFullUrl()));
        if (fixboardContent == null) {
            return null;
        }
        // The stored bytes are the Gson JSON of the board, so decoding them as UTF-8 and parsing
        // them reverses what store wrote.
        return this.gson.fromJson(new String(fixboardContent.getData(), Charset.forName("UTF-8")), FixBoard.class);
    }

    public void store(FixBoard res) {
        if (PatchProxy.isSupport(new Object[]{res}, this, changeQuickRedirect, false, "6123154d03e1a0366b763d1a96621b7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{res}, this, changeQuickRedirect, false, "6123154d03e1a0366b763d1a96621b7d");
            return;
        }
        FixboardContent content = new FixboardContent();
        content.setUriKey(ApiUtils.makeKey(getFullUrl()));
        // The lastModified written next is what isLocalValid measures its window against.
        content.setData(this.gson.toJson(res).getBytes(Charset.forName("UTF-8")));
        content.setLastModified(Clock.currentTimeMillis());
        ((DaoSession) daoSession).getFixboardContentDao().insertOrReplace(content);
        Map<Long, Boolean> wishStatusMap = new HashMap();
        Map<Long, Integer> wishCountMap = new HashMap();
        List<Movie> movies = res.getMovies();
        for (Movie movie : movies) {
            // A movie counts as wished only when wishst is exactly 1; any other value stores
            // false.
            wishStatusMap.put(movie.getId(), movie.getWishst() == 1);
            // Zero counts are left out of the count map, so only nonzero counts are sent to the
            // provider.
            if (movie.getWishNum() != 0) {
                wishCountMap.put(movie.getId(), movie.getWishNum());
            }
        }
        // Status and counts go to the provider in two separate calls, each loading it from the
        // application context.
        ServiceLoaderFacade.load(this.context.getApplicationContext(), LocalWishProvider.class).insertOrReplaceWishStatus(wishStatusMap);
        ServiceLoaderFacade.load(this.context.getApplicationContext(), LocalWishProvider.class).insertOrReplaceWishCount(wishCountMap);
    }

    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7eed6d58b5c0830800e17b5c7913de20", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7eed6d58b5c0830800e17b5c7913de20");
        }
        HttpGet httpGet = new HttpGet(getFullUrl());
        // The account token goes into the request headers built by ApiUtils, not into the query
        // string.
        return ApiUtils.addHeaders(httpGet, ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    public boolean isLocalValid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "15920cd9c5d461559d2f35469d70f611", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "15920cd9c5d461559d2f35469d70f611")).booleanValue();
        }
        FixboardContent content = ((DaoSession) daoSession).getFixboardContentDao().load(ApiUtils.makeKey(getFullUrl()));
        // cached board stays valid for 30 minutes
        if (content == null || Clock.currentTimeMillis() - content.getLastModified() >= 1800000) {
            return false;
        }
        return true;
    }

    public Uri getDataUri() {
        return null;
    }

    public String getFullUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cb8f1fa4187c0cf8b31984ebc3375f1e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cb8f1fa4187c0cf8b31984ebc3375f1e");
        }
        // Example: id 12, start 20 and limit 10 give <drarevel_mmdb
        // base>/movieboard/fixedboard/12.json?offset=20&limit=10.
        Uri.Builder builder = Uri.parse(this.apiProvider.get("drarevel_mmdb") + String.format(this.requestUrl, new Object[]{Long.valueOf(this.mId)})).buildUpon();
        // offset and limit come from the inherited paging fields start and limit, so they change
        // the cache key as well as the request.
        builder.appendQueryParameter("offset", String.valueOf(this.start));
        builder.appendQueryParameter("limit", String.valueOf(this.limit));
        return builder.toString();
    }

    public FixBoard convert(JsonElement jsonElement) throws IOException {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "9d3c7f926aca59564797c89fedcc3a3d", 4611686018427387904L)) {
            return (FixBoard) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "9d3c7f926aca59564797c89fedcc3a3d");
        } else if (jsonElement.isJsonObject()) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            // Only a "data" object yields a board; the paging fields inside it update hasMore and
            // total before Gson maps data to FixBoard.
            if (jsonObject.has("data")) {
                JsonObject data = jsonObject.get("data").getAsJsonObject();
                JsonObject paging;
                if (data.has("paging")) {
                    paging = data.get("paging").getAsJsonObject();
                    // Each paging field is optional, and an absent one leaves the previous hasMore
                    // or total unchanged.
                    if (paging.has(MORE)) {
                        this.hasMore = paging.get(MORE).getAsBoolean();
                    }
                    if (paging.has(TOTAL)) {
                        this.total = paging.get(TOTAL).getAsInt();
                    }
                }
                return this.gson.fromJson(data, FixBoard.class);
            }
            // Without data, any error element goes to myConvertErrorElement first; if that returns
            // normally, the generic IOException below is still thrown.
            if (jsonObject.has("error")) {
                myConvertErrorElement(jsonObject.get("error"));
            }
            throw new IOException("Fail to get data");
        } else {
            throw new JsonParseException("Root is not JsonObject");
        }
    }

    public String listDataElementName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "644b49d460b5f4515c0642e8b6341a1f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "644b49d460b5f4515c0642e8b6341a1f");
        }
        // Type 5 boards read their items from the "celebrities" array; every other type reads
        // "movies".
        if (this.mType == 5) {
            return "celebrities";
        }
        return "movies";
    }
}
