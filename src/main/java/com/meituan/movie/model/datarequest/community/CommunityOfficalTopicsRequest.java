/*
 * Builds the request for the official topics of one group and expects a list of Post back.
 * getHttpUriRequest sends a GET with the group id as a query parameter and the account token as a
 * header. Nothing is read from or written to local storage: local() returns null, store() does
 * nothing and isLocalValid() is always false.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class CommunityOfficalTopicsRequest extends DrareVelRequestBase<List<Post>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Group id; it becomes the groupId query parameter and takes no part in any caching.
     */
    private long id;

    public CommunityOfficalTopicsRequest(long id) {
        this.id = id;
    }

    public Uri getDataUri() {
        return null;
    }

    public HttpUriRequest getHttpUriRequest() {
        // When a patch redirect is installed and supports this method, the whole call goes to it
        // and the URL below is never built.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Uri.Builder encodes the appended parameter; for id 42 the result is the base host plus
        // /topic/official/topics.json?groupId=42.
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_sns") + "/topic/official/topics.json").buildUpon();
        buildUpon.appendQueryParameter("groupId", String.valueOf(this.id));
        HttpUriRequest httpGet = new HttpGet(buildUpon.toString());
        // The token comes from the account provider on every build, so a request built after the
        // user changes carries the new token.
        httpGet.addHeader("Token", this.accountProvider.getToken());
        return httpGet;
    }

    public boolean isLocalValid() {
        return false;
    }

    protected List<Post> local() throws IOException {
        return null;
    }

    protected void store(List<Post> list) {
    }
}
