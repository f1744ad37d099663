/*
 * Builds a GET request whose URL is the base from apiProvider key "drarevel_sns" followed by the
 * movie path, and turns the response's "events" array into the result list. getHttpUriRequest
 * relies on getUrl, and convertDataElement unwraps the response before the superclass converts it.
 */
package com.meituan.movie.model.datarequest.community.member;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.movie.model.datarequest.movie.CommonBytesInfoRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Loads member activities for one movie from the drarevel_sns host.
 */
public class GetMemberActivityByMovieIdRequest extends CommonBytesInfoRequest<List<MemberActivity>> {
    private static final String PATH = "/movie/%s/events.json";
    public static ChangeQuickRedirect changeQuickRedirect;
    long movieId;

    public GetMemberActivityByMovieIdRequest(long movieId) {
        this.movieId = movieId;
    }

    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Plain GET with no auth headers added, unlike the comment requests.
        return new HttpGet(getUrl());
    }

    protected String getUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Example: movieId 42 yields the base string followed by "/movie/42/events.json";
        // Uri.parse and toString only normalize that concatenated string.
        return Uri.parse(this.apiProvider.get("drarevel_sns").concat(String.format(PATH, new Object[]{Long.valueOf(this.movieId)}))).toString();
    }

    protected List<MemberActivity> convertDataElement(JsonElement jsonElement) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        }
        // Any non-object element, or an object without "events", makes the result null instead of
        // an empty list.
        if (jsonElement.isJsonObject()) {
            JsonObject jo = jsonElement.getAsJsonObject();
            if (jo.has("events")) {
                // Only the "events" value reaches the superclass converter, so sibling members of
                // the response are dropped.
                return (List) super.convertDataElement(jo.get("events"));
            }
        }
        return null;
    }

    public long getValidity() {
        // Returns the constant 43200000 for every instance, independent of movieId.
        return 43200000;
    }
}
