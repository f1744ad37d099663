/*
 * Loads up to 50 coming movies for one city, unwraps them from a JSON reply and syncs each movie's
 * wish flag into the local database. convert reads the "data" object, saves its "stid" string in
 * preferences under movie_stid and returns the "coming" list. store then passes that list to the
 * base class before it updates the wish records. getHttpUriRequest builds a plain GET from getUrl.
 */
package com.meituan.movie.model.datarequest.movie.upcomming;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.SharedPreferencesUtils;
import com.meituan.movie.model.WishUtils;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.Movie;
import com.meituan.movie.model.datarequest.movie.CommonBytesInfoRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetMostExpectMovieListRequest extends CommonBytesInfoRequest<List<Movie>> {
    private static final String MOVIE_TAG = "movie_stid";
    public static ChangeQuickRedirect changeQuickRedirect;
    private long city;

    public GetMostExpectMovieListRequest(long city) {
        this.city = city;
    }

    public long getValidity() {
        return 600000;
    }

    public Uri getDataUri() {
        return null;
    }

    protected void store(List<Movie> list) {
        // Unless a patch redirect takes the call, the list must be non-null. After the base class
        // stores it, each movie's wish record is updated with true when getWishst() is 1 and with
        // false for any other value.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false)) {
            super.store(list);
            for (Movie movie : list) {
                WishUtils.updateLocalWish((DaoSession) this.daoSession, movie.getId(), movie.getWishst() == 1);
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false);
    }

    public List<Movie> convert(JsonElement jsonElement) throws IOException {
        List<Movie> list;
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            // A non-object root throws JsonParseException. The "stid" string is saved before
            // "coming" is checked, so it is kept even when the reply then fails.
            if (jsonElement.isJsonObject()) {
                JsonObject asJsonObject = jsonElement.getAsJsonObject();
                if (asJsonObject.has("data")) {
                    // Gson's getAsJsonObject throws IllegalStateException when "data" is not an
                    // object.
                    JsonObject asJsonObject2 = asJsonObject.get("data").getAsJsonObject();
                    if (asJsonObject2.has("stid")) {
                        // getAsJsonObject on an object returns that same object, so "stid" is read
                        // from "data" itself.
                        JsonObject asJsonObject3 = asJsonObject2.getAsJsonObject();
                        SharedPreferencesUtils.apply(this.preferences.edit().putString(MOVIE_TAG, asJsonObject3.get("stid").getAsString()));
                    }
                    // Without "coming", any "error" element goes to convertErrorElement, and if
                    // that call returns, IOException is thrown. A root with no "data" takes the
                    // same path.
                    if (!asJsonObject2.has("coming")) {
                        if (asJsonObject2.has("error")) {
                            convertErrorElement(asJsonObject2.get("error"));
                        }
                        throw new IOException("Fail to get data");
                    }
                    list = (List) convertDataElement(asJsonObject2.get("coming"));
                } else {
                    if (asJsonObject.has("error")) {
                        convertErrorElement(asJsonObject.get("error"));
                    }
                    throw new IOException("Fail to get data");
                }
                return list;
            }
            throw new JsonParseException("Root is not JsonObject");
        }
        list = (List) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        return list;
    }

    public HttpUriRequest getHttpUriRequest() {
        return new HttpGet(getUrl());
    }

    protected String getUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_mmdb").concat("/movie/v1/list/wish/order/coming.json")).buildUpon();
        // TextUtils.isEmpty covers null too, so a missing or empty token leaves the parameter out.
        if (!TextUtils.isEmpty(this.accountProvider.getToken())) {
            buildUpon.appendQueryParameter("token", this.accountProvider.getToken());
        }
        // Paging is fixed at offset 0 and limit 50. For example, city 10 with no token gives
        // <base>/movie/v1/list/wish/order/coming.json?offset=0&limit=50&ci=10.
        buildUpon.appendQueryParameter("offset", "0").appendQueryParameter("limit", "50").appendQueryParameter("ci", Long.toString(this.city));
        return buildUpon.toString();
    }
}
