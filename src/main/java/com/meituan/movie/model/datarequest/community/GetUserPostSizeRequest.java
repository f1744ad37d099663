/*
 * Fetches how many posts a user has published, and the inherited conversion parses the answer into
 * a MovieCount. getUrlBuilder assembles the URL, and getHttpUriRequest wraps it in a GET with the
 * account token's header pairs. Nothing is cached: store is empty, local returns null and
 * isLocalValid returns false.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.mine.bean.MovieCount;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetUserPostSizeRequest extends DrareVelRequestBase<MovieCount> {
    public static final String PATH = "/topic/%s/publishNum.json";
    public static ChangeQuickRedirect changeQuickRedirect;
    private long userId;

    public GetUserPostSizeRequest(long userId) {
        this.userId = userId;
    }

    protected MovieCount local() throws IOException {
        return null;
    }

    protected void store(MovieCount data) {
    }

    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        return ApiUtils.addHeaders(new HttpGet(getUrlBuilder().toString()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    /**
     * Returns a Uri.Builder rather than a string. getHttpUriRequest calls toString on it.
     */
    private Uri.Builder getUrlBuilder() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (Uri.Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Example: userId 9 gives base + "/topic/9/publishNum.json". The next steps append
        // "?userId=9", so the id appears in both the path and the query.
        String url = this.apiProvider.get("drarevel_sns") + String.format(PATH, new Object[]{Long.valueOf(this.userId)});
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("userId", String.valueOf(this.userId));
        return builder;
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        return false;
    }
}
