/*
 * Requests the share information for one news item with an unauthenticated GET to the
 * "/news/<id>/shareInfo.json" path under the apiProvider base "drarevel_sns". The URL is built
 * directly inside getHttpUriRequest rather than through getUrl. Nothing is cached locally, since
 * local() returns null and isLocalValid() is false.
 */
package com.meituan.movie.model.datarequest.community.news;

import android.net.Uri;

import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetNewsShareInfoByIdRequest extends DrareVelRequestBase<SNSShareInfo> {
    private static final String PATH = "/news/%s/shareInfo.json";
    public static ChangeQuickRedirect changeQuickRedirect;
    private long news_id;

    public Uri getDataUri() {
        return null;
    }

    public GetNewsShareInfoByIdRequest(long news_id) {
        this.news_id = news_id;
    }

    protected SNSShareInfo local() throws IOException {
        return null;
    }

    protected void store(SNSShareInfo t) {
    }

    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Example: news_id 8 requests the base followed by "/news/8/shareInfo.json", with no query
        // string or headers.
        return new HttpGet(this.apiProvider.get("drarevel_sns").concat(String.format(PATH, new Object[]{Long.valueOf(this.news_id)})));
    }

    public boolean isLocalValid() {
        return false;
    }
}
