/*
 * Fetches the overseas recommended-movie list for an area and caches the parsed list in an
 * OverseaRecommend record keyed by the request URL plus "&cityId=" and the city id. isLocalValid,
 * local and store each rebuild that key from getFullUrl, so all three must produce the same string
 * for cached data to be found. convertDataElement unwraps the "recommend" member before the base
 * class parses the list, and store also pushes wish flags and counts to LocalWishProvider.
 */
package com.meituan.movie.model.datarequest.movie;

import android.content.Context;
import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.OverseaRecommend;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.Clock;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class OverseaRecommRequest extends DrareVelRequestBase<List<Movie>> {
    /**
     * Every method below except getDataUri checks this field: when PatchProxy.isSupport accepts
     * the call, accessDispatch runs and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public String jsonKey;
    public String mArea;
    public long mCityId;
    public String path;

    public Uri getDataUri() {
        return null;
    }

    public OverseaRecommRequest(Context context, String area, long cityId) {
        Object[] args = {context, area, new Long(cityId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6005eb903814d0135706879eac72109f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "6005eb903814d0135706879eac72109f");
            return;
        }
        // When dispatched, none of these fields are assigned.
        this.path = "/movie/oversea/recommend.json";
        this.jsonKey = "recommend";
        this.mArea = area;
        this.mCityId = cityId;
        this.context = context;
    }

    public boolean isLocalValid() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean valid = false;
        if (PatchProxy.isSupport(args, this, redirect, false, "86a5ab6c064116712261c7f04d2f4ffb", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "86a5ab6c064116712261c7f04d2f4ffb")).booleanValue();
        }
        // Key example: if getFullUrl gives ".../recommend.json?area=a&token=t" and mCityId is 10,
        // the lookup key is ".../recommend.json?area=a&token=t&cityId=10"; a different token gives
        // a different key and so a miss.
        OverseaRecommend recommend = ((DaoSession) this.daoSession).getOverseaRecommendDao().load(getFullUrl() + "&cityId=" + String.valueOf(this.mCityId));
        // cached entries stay valid for 30 minutes
        if (recommend != null && Clock.currentTimeMillis() - recommend.getLastModified() < 1800000) {
            // Example: a record saved 1,200,000 ms ago is valid and one saved 1,900,000 ms ago is
            // not; a lastModified later than the current clock gives a negative difference and
            // also counts as valid.
            valid = true;
        }
        return valid;
    }

    public List<Movie> local() throws IOException {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "39d861ddc28c2335c9cee918e49ec6c5", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(args, this, redirect, false, "39d861ddc28c2335c9cee918e49ec6c5");
        }
        // Uses the same key as isLocalValid but checks no age, so a stale record is still
        // returned; the result is null only when no record exists.
        OverseaRecommend recommend = ((DaoSession) this.daoSession).getOverseaRecommendDao().load(getFullUrl() + "&cityId=" + String.valueOf(this.mCityId));
        if (recommend == null) {
            return null;
        }
        // The bytes are decoded as UTF-8 to match store, and the anonymous TypeToken subclass
        // keeps the List<Movie> element type so Gson builds Movie objects.
        return (List) this.gson.fromJson(new String(recommend.getMovies(), Charset.forName("UTF-8")), new TypeToken<List<Movie>>() {
            public static ChangeQuickRedirect changeQuickRedirect;
        }.getType());
    }

    public void store(List<Movie> list) {
        Object[] args = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "75b5252eee660c923d050a54ad99d6ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "75b5252eee660c923d050a54ad99d6ca");
        } else if (list != null) {
            // Any non-null list is stored, even an empty one; an empty list writes empty wish maps
            // and caches "[]" with a fresh timestamp, so isLocalValid then reports that empty
            // result as valid.
            Map<Long, Boolean> wishStatus = new HashMap<>();
            Map<Long, Integer> wishCount = new HashMap<>();
            for (Movie movie : list) {
                // Only wishst 1 maps to true, and movies with wishNum 0 get no count entry.
                wishStatus.put(Long.valueOf(movie.getId()), Boolean.valueOf(movie.getWishst() == 1));
                if (movie.getWishNum() != 0) {
                    wishCount.put(Long.valueOf(movie.getId()), Integer.valueOf(movie.getWishNum()));
                }
            }
            ServiceLoaderFacade.load(this.context.getApplicationContext(), LocalWishProvider.class).insertOrReplaceWishStatus(wishStatus);
            ServiceLoaderFacade.load(this.context.getApplicationContext(), LocalWishProvider.class).insertOrReplaceWishCount(wishCount);
            // The record's URL is built exactly like the lookup key in isLocalValid and local, and
            // insertOrReplace overwrites any earlier record under that key.
            OverseaRecommend overseaRecommend = new OverseaRecommend();
            StringBuilder sb = new StringBuilder();
            sb.append(getFullUrl());
            sb.append("&cityId=");
            sb.append(String.valueOf(this.mCityId));
            overseaRecommend.setRequestUrl(sb.toString());
            overseaRecommend.setMovies(this.gson.toJson(list).getBytes(Charset.forName("UTF-8")));
            overseaRecommend.setLastModified(Clock.currentTimeMillis());
            ((DaoSession) this.daoSession).getOverseaRecommendDao().insertOrReplace(overseaRecommend);
        }
    }

    public HttpUriRequest getHttpUriRequest() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8d8b8fef4c8d31e0f85f5b143c949dcc", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(args, this, redirect, false, "8d8b8fef4c8d31e0f85f5b143c949dcc");
        }
        // The token goes both in the headers and in the token parameter that getFullUrl adds.
        return ApiUtils.addHeaders(new HttpGet(getFullUrl()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    public String getFullUrl() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ec8e1da8da555035c7721ff7d9828c9e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "ec8e1da8da555035c7721ff7d9828c9e");
        }
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_mmdb") + "/movie/oversea/recommend.json").buildUpon();
        // Unlike the hot request there is no offset or limit, so one call returns the whole list;
        // appendQueryParameter URL-encodes area and token.
        buildUpon.appendQueryParameter("area", this.mArea).appendQueryParameter("token", String.valueOf(this.accountProvider.getToken()));
        return buildUpon.toString();
    }

    public List<Movie> convertDataElement(JsonElement jsonElement) {
        Object[] args = {jsonElement};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ce5c24ae4f1e5a92e4e3f48acad295f9", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(args, this, redirect, false, "ce5c24ae4f1e5a92e4e3f48acad295f9");
        }
        JsonObject asJsonObject = jsonElement.getAsJsonObject();
        if (asJsonObject.has("recommend")) {
            // Only the value under "recommend" reaches the base parser; without that member the
            // result is null.
            return (List) super.convertDataElement(asJsonObject.get("recommend"));
        }
        return null;
    }
}
