/*
 * Searches groups by a free-text query, one page at a time. The offset and limit come from the
 * start and limit fields of CommunityPageRequestBase. convert() checks the JSON reply for an
 * error, updates hasMore from the paging block and hands the whole root object to
 * convertDataElement. No result is kept locally, so every search needs the network.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.datarequest.community.bean.SearchResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class CommunitySeachRequest extends CommunityPageRequestBase<SearchResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw search text; Uri.Builder percent-encodes it, so spaces or non-ASCII text need no
     * escaping by the caller.
     */
    private String query;

    public CommunitySeachRequest(String query) {
        this.query = query;
    }

    protected SearchResult local() throws IOException {
        return null;
    }

    protected void store(SearchResult searchResult) {
    }

    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_sns") + "/search/group.json").buildUpon();
        // For query "abc", start 20 and limit 10 the URL ends in
        // /search/group.json?q=abc&offset=20&limit=10. Moving start changes the page that is
        // fetched.
        buildUpon.appendQueryParameter("q", this.query).appendQueryParameter("offset", String.valueOf(this.start)).appendQueryParameter("limit", String.valueOf(this.limit));
        return ApiUtils.addHeaders(new HttpGet(buildUpon.toString()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    /**
     * Parses the reply root in a fixed order: error first, then paging, then data. A non-object
     * root gives JsonParseException. An error object gives IOException after convertErrorElement
     * has seen it.
     */
    public SearchResult convert(JsonElement jsonElement) throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return (SearchResult) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        }
        if (jsonElement.isJsonObject()) {
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            if (asJsonObject.has("error")) {
                // The error element goes through convertErrorElement before the generic
                // IOException is thrown. Code that catches the exception therefore never receives
                // a SearchResult for a failed reply.
                convertErrorElement(asJsonObject.get("error"));
                throw new IOException("Fail to get data");
            }
            // hasMore changes only when paging is present and carries it. Otherwise the previous value stays.
            if (asJsonObject.has("paging") && asJsonObject.get("paging").getAsJsonObject().has(MORE)) {
                this.hasMore = asJsonObject.get("paging").getAsJsonObject().get(MORE).getAsBoolean();
            }
            // The whole root object is passed on, not one named child, so convertDataElement must
            // find the results inside it.
            return convertDataElement(asJsonObject);
        }
        throw new JsonParseException("Root is not JsonObject");
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        return false;
    }
}
