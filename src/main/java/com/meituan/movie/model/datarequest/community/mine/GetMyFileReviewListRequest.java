/*
 * Fetches one user's film reviews page by page over GET, using the base URL from apiProvider key
 * "drarevel_sns" and offset/limit query parameters taken from the paging fields start and limit.
 * convert() reads the server "timestamp" from the first response that carries it into pageBaseTime
 * and then delegates parsing to the superclass. No local cache is used: local() returns null,
 * store() does nothing and isLocalValid() is false.
 */
package com.meituan.movie.model.datarequest.community.mine;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.meituan.movie.model.datarequest.community.CommunityPageRequestBase;
import com.meituan.movie.model.datarequest.community.bean.MyFilmReview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetMyFileReviewListRequest extends CommunityPageRequestBase<List<MyFilmReview>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 until a response carries "timestamp"; once set to a positive value it is never
     * overwritten by later pages.
     */
    private long pageBaseTime = 0;
    private long userId;

    public GetMyFileReviewListRequest(long userId) {
        this.userId = userId;
    }

    public List<MyFilmReview> convert(JsonElement response) throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false);
        }
        // The <= 0 check makes only the first timestamped response count; a missing "timestamp"
        // leaves the value untouched.
        if (response.isJsonObject() && this.pageBaseTime <= 0 && response.getAsJsonObject().get("timestamp") != null) {
            this.pageBaseTime = response.getAsJsonObject().get("timestamp").getAsLong();
        }
        // Parsing happens regardless of whether a timestamp was captured.
        return (List) super.convert(response);
    }

    protected List<MyFilmReview> local() throws IOException {
        return null;
    }

    protected void store(List<MyFilmReview> t) {
    }

    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Example: userId 7 gives the base followed by "/user/7/filmReviews.json".
        Uri.Builder builder = Uri.parse(this.apiProvider.get("drarevel_sns") + String.format("/user/%s/filmReviews.json", new Object[]{Long.valueOf(this.userId)})).buildUpon();
        // With start 20 and limit 10 this appends "?offset=20&limit=10"; both values come from the
        // paging base class.
        builder.appendQueryParameter("offset", String.valueOf(this.start)).appendQueryParameter("limit", String.valueOf(this.limit));
        return new HttpGet(builder.toString());
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        return false;
    }
}
