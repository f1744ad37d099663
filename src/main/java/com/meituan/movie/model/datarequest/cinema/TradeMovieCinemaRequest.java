/*
 * Loads one cinema's details with an authenticated GET whose query carries the cinema id, point
 * id, user id and fixed client fields. The device id is added only for users without a positive
 * user id. The cache hooks are empty: store does nothing, local gives null and isLocalValid is
 * false, so no local copy is kept. convertDataElement runs the base conversion, then drops
 * fansMeetingInfo from the result.
 */
package com.meituan.movie.model.datarequest.cinema;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class TradeMovieCinemaRequest extends DrareVelRequestBase<MovieCinema> {
    /**
     * 1800000 ms is 30 minutes.
     */
    private static final long VALIDITY = 1800000;
    public static ChangeQuickRedirect changeQuickRedirect;
    private String deviceId;
    private long id;
    /**
     * Point id sent as poiId alongside the cinema id.
     */
    private long poiId;

    public TradeMovieCinemaRequest(String deviceId, long id, long poiId) {
        if (PatchProxy.isSupport(new Object[]{deviceId, new Long(id), new Long(poiId)}, this, changeQuickRedirect, false, "2f2b25f6a474e1536c308cdf2fcb86fc", 4611686018427387904L, new Class[]{String.class, Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{deviceId, new Long(id), new Long(poiId)}, this, changeQuickRedirect, false, "2f2b25f6a474e1536c308cdf2fcb86fc", new Class[]{String.class, Long.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        this.deviceId = deviceId;
        this.id = id;
        this.poiId = poiId;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ad25a4b31f7f390928e25617c556a706", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ad25a4b31f7f390928e25617c556a706", new Class[0], HttpUriRequest.class);
        }
        // Headers derive from the current token, while the URL carries the user id, so both come
        // from accountProvider.
        return ApiUtils.addHeaders(new HttpGet(getFullUrl()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    @Override
    public void store(MovieCinema movieCinema) {
    }

    @Override
    public MovieCinema local() throws IOException {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

    private String getFullUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9f5a9dc183b17d47ff84da0c64e8c65b", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9f5a9dc183b17d47ff84da0c64e8c65b", new Class[0], String.class);
        }
        // The host is fixed here rather than taken from apiProvider, so changing the "drarevel" base
        // does not move this request.
        Uri.Builder buildUpon = Uri.parse("http://api.movie.example/mmcs/cinema/v1/cinema.json").buildUpon();
        // Example: id 7, poiId 9 and userId 0 give
        // cinemaId=7&poiId=9&userid=0&channelId=1&business=1&clientType=android&deviceId=<deviceId>,
        // with parameters in this order.
        buildUpon.appendQueryParameter("cinemaId", "" + this.id);
        buildUpon.appendQueryParameter("poiId", "" + this.poiId);
        // getUserId is read here and again below, so the query and the device check each see the
        // value current at their own call.
        buildUpon.appendQueryParameter("userid", "" + this.accountProvider.getUserId());
        buildUpon.appendQueryParameter("channelId", "1");
        buildUpon.appendQueryParameter("business", "1");
        buildUpon.appendQueryParameter("clientType", "android");
        // anonymous users are identified by their device instead
        if (this.accountProvider.getUserId() <= 0) {
            buildUpon.appendQueryParameter("deviceId", this.deviceId);
        }
        return buildUpon.toString();
    }

    @Override
    public MovieCinema convertDataElement(JsonElement jsonElement) {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "d2a5c7b160a6ffa195c1d0f0d899436f", 4611686018427387904L, new Class[]{JsonElement.class}, MovieCinema.class)) {
            return (MovieCinema) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "d2a5c7b160a6ffa195c1d0f0d899436f", new Class[]{JsonElement.class}, MovieCinema.class);
        }
        // The base class builds the MovieCinema first; this override only adjusts the result.
        MovieCinema movieCinema = super.convertDataElement(jsonElement);
        // fansMeetingInfo is cleared, so callers of this request always see it as null.
        movieCinema.fansMeetingInfo = null;
        return movieCinema;
    }

    @Override
    public Uri getDataUri() {
        // This request exposes no content URI.
        return null;
    }
}
