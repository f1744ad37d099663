/*
 * Runs a topic search by GET on /search/topic.json under drarevel_sns, sending the query text with
 * the paging offset and limit from CommunityPageRequestBase. Results are never cached: local
 * returns null, store does nothing and isLocalValid is false.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class TopicSearchRequest extends CommunityPageRequestBase<List<Post>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String query;

    public TopicSearchRequest(String query) {
        this.query = query;
    }

    protected List<Post> local() throws IOException {
        return null;
    }

    protected void store(List<Post> list) {
    }

    public boolean isLocalValid() {
        return false;
    }

    public Uri getDataUri() {
        return null;
    }

    public HttpUriRequest getHttpUriRequest() {
        // When changeQuickRedirect is set and PatchProxy reports support, PatchProxy supplies the
        // request instead.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        Uri.Builder buildUpon = Uri.parse(new StringBuilder().append(this.apiProvider.get("drarevel_sns")).append("/search/topic.json").toString()).buildUpon();
        // Uri.Builder percent-encodes each value. Example: query "a b" with start 0 and limit 20
        // gives "?q=a%20b&offset=0&limit=20".
        buildUpon.appendQueryParameter("q", this.query).appendQueryParameter("offset", String.valueOf(this.start)).appendQueryParameter("limit", String.valueOf(this.limit));
        return ApiUtils.addHeaders(new HttpGet(buildUpon.toString()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }
}
