/*
 * Builds the GET request for one page of cinemas showing a movie in a city on a date. getFullUrl
 * combines the constructor's movie, city and date with the inherited start and limit fields for
 * paging and the account's user id. It then appends any caller-supplied filter options, and
 * getHttpUriRequest wraps that URL with token headers.
 */
package com.meituan.movie.model.datarequest.cinema;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.movie.model.ApiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class CinemaListByMovieRequest extends CinemaListRequest {
    public static final String MOVIE_CINEMA_LIST_URL = "https://api.movie.example/mmcs/cinema/v1/select/movie/cinemas.json";
    public static ChangeQuickRedirect changeQuickRedirect;
    private long cityId;
    private long movieId;
    /**
     * Extra query parameters from the caller. The map may be null, and entries with empty values
     * are skipped.
     */
    private Map<String, String> optionsParamsMap;
    private String showDate;

    public CinemaListByMovieRequest(long movieId, long cityId, String showDate, Map<String, String> optionsParamsMap) {
        // Same PatchProxy dispatch check as the other methods here. On dispatch the assignments
        // below are skipped.
        if (PatchProxy.isSupportConstructor(new Object[]{new Long(movieId), new Long(cityId), showDate, optionsParamsMap}, this, changeQuickRedirect, false, "23f943a24f79c40d0a9a15708ff2b0fc", new Class[]{Long.TYPE, Long.TYPE, String.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Long(cityId), showDate, optionsParamsMap}, this, changeQuickRedirect, false, "23f943a24f79c40d0a9a15708ff2b0fc", new Class[]{Long.TYPE, Long.TYPE, String.class, Map.class}, Void.TYPE);
            return;
        }
        this.movieId = movieId;
        this.cityId = cityId;
        this.showDate = showDate;
        this.optionsParamsMap = optionsParamsMap;
    }

    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "485e3707ba13efb89edf038392d620e0", new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "485e3707ba13efb89edf038392d620e0", new Class[0], HttpUriRequest.class);
        } else {
            return ApiUtils.addHeaders(new HttpGet(getFullUrl()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
        }
    }

    public Uri getDataUri() {
        return null;
    }

    private String getFullUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4bb07ff0ba2e78332314a6c191ac7fe4", new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4bb07ff0ba2e78332314a6c191ac7fe4", new Class[0], String.class);
        }
        Uri.Builder uriBuilder = Uri.parse("https://api.movie.example/mmcs/cinema/v1/select/movie/cinemas.json").buildUpon();
        // offset and limit come from start and limit in CinemaListRequest, so those must be set
        // before the request is built. For example, start 20 and limit 20 send offset=20&limit=20.
        uriBuilder.appendQueryParameter("cityId", String.valueOf(this.cityId)).appendQueryParameter("showDate", this.showDate).appendQueryParameter("movieId", String.valueOf(this.movieId)).appendQueryParameter("channelId", "1").appendQueryParameter("clientType", "android").appendQueryParameter("offset", String.valueOf(this.start)).appendQueryParameter("limit", String.valueOf(this.limit)).appendQueryParameter("userid", String.valueOf(this.accountProvider.getUserId()));
        // Options are appended after the fixed parameters, and appendQueryParameter adds rather
        // than replaces. An option that reuses a name such as cityId therefore appears twice in
        // the query.
        if (this.optionsParamsMap != null) {
            for (Map.Entry<String, String> entry : this.optionsParamsMap.entrySet()) {
                // TextUtils.isEmpty covers both null and "", so a map of brandId "3" and hallType
                // "" adds only brandId=3.
                if (!TextUtils.isEmpty(entry.getValue())) {
                    uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        return uriBuilder.toString();
    }

    public String bid() {
        return "b_flmevjem";
    }
}
