/*
 * Fetches the show times of one movie across a set of cinemas on one date and flattens the
 * response into a list of CinemaShow records. getUrl builds the GET URL and getHttpUriRequest adds
 * token headers. convert walks the JSON data array and tags each show with its cinema id, its
 * movie id and one shared timestamp. The local cache methods store nothing and report no valid
 * copy.
 */
package com.meituan.movie.model.datarequest.cinema;

import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.CinemaShow;
import com.meituan.movie.model.dao.UpdateTime;
import com.meituan.movie.model.dao.UpdateTimeDao;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MovieShowListRequest extends DrareVelRequestBase<List<CinemaShow>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String cinemaIds;
    private String date;
    private long movieId;
    private UpdateTime updateTime;
    private UpdateTimeDao updateTimeDao;

    public MovieShowListRequest(long movieId, String cinemaIds, String date) {
        if (PatchProxy.isSupportConstructor(new Object[]{new Long(movieId), cinemaIds, date}, this, changeQuickRedirect, false, "cc51387e68052c63ace74647cb243a75", new Class[]{Long.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), cinemaIds, date}, this, changeQuickRedirect, false, "cc51387e68052c63ace74647cb243a75", new Class[]{Long.TYPE, String.class, String.class}, Void.TYPE);
            return;
        }
        this.movieId = movieId;
        this.cinemaIds = cinemaIds;
        this.date = date;
    }

    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e37e874bcb38168b121dfe99c93d8f03", new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e37e874bcb38168b121dfe99c93d8f03", new Class[0], String.class);
        }
        // cinemaIds goes into the format string as given, without query encoding. So movieId 42
        // and cinemaIds "7,9" give movieshows/42.json?cinema_id=7,9, and dt, channelId and
        // clientType are appended after that.
        Uri.Builder uriBuilder = Uri.parse(String.format("https://api.movie.example/show/v6/collect/cinema/movieshows/%d.json?cinema_id=%s", Long.valueOf(this.movieId), this.cinemaIds)).buildUpon();
        uriBuilder.appendQueryParameter("dt", this.date).appendQueryParameter("channelId", "1").appendQueryParameter("clientType", "android");
        return uriBuilder.toString();
    }

    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "359931fdd63041b82edc8601ad8334df", new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "359931fdd63041b82edc8601ad8334df", new Class[0], HttpUriRequest.class);
        } else {
            return ApiUtils.addHeaders(new HttpGet(getUrl()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
        }
    }

    public List<CinemaShow> convert(JsonElement jsonElement) throws IOException {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "ad5f27cf3581183b185a7091304fc616", new Class[]{JsonElement.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "ad5f27cf3581183b185a7091304fc616", new Class[]{JsonElement.class}, List.class);
        }
        List<CinemaShow> list = new ArrayList<>();
        // One timestamp serves the whole batch, so every show from a single response carries the
        // same lastModified.
        long now = Clock.currentTimeMillis();
        JsonObject obj = jsonElement.getAsJsonObject();
        // A missing or non-array data field yields an empty list, not an error.
        if (obj.has("data") && obj.get("data").isJsonArray()) {
            JsonArray jsarr = obj.get("data").getAsJsonArray();
            for (int i = 0; i < jsarr.size(); i++) {
                JsonObject o = jsarr.get(i).getAsJsonObject();
                // Cinema entries without plist add nothing to the list.
                if (o.has("plist")) {
                    JsonArray pl = o.get("plist").getAsJsonArray();
                    for (int j = 0; j < pl.size(); j++) {
                        CinemaShow cinemaShow = this.gson.fromJson(pl.get(j), CinemaShow.class);
                        // The id is overwritten with the enclosing entry's cinema_id. Every show
                        // in one plist therefore shares its cinema's id, whatever the show JSON
                        // held.
                        cinemaShow.setId(o.get("cinema_id").getAsLong());
                        // movieId comes from the request, not from the response.
                        cinemaShow.setMovieId(this.movieId);
                        cinemaShow.setLastModified(now);
                        list.add(cinemaShow);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Nothing is persisted, local returns null and isLocalValid returns false, so no cached copy
     * is ever offered.
     */
    public void store(List<CinemaShow> cinemaShows) {
    }

    public List<CinemaShow> local() throws IOException {
        return null;
    }

    public boolean isLocalValid() {
        return false;
    }

    public Uri getDataUri() {
        return null;
    }
}
