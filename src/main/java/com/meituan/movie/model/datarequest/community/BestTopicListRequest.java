/*
 * Builds a GET for one page of a group's best topics and returns the reply as a List<Post>, with
 * the account token attached as headers. No local storage is used: local returns null, store
 * ignores its list and isLocalValid is always false. The page window comes from the inherited
 * start and limit fields, which become the offset and limit query parameters.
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

public class BestTopicListRequest extends CommunityPageRequestBase<List<Post>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TOPIC_LIST_URL = "/group/%d/bestTopics.json";


    private long id;


    public BestTopicListRequest(long id) {
        this.id = id;
    }


    private static final long VALIDITY = 30 * 60 * 1000;

    /**
     * Joins the full path with start and limit before ApiUtils.makeKey, so each page window gets
     * its own key.
     */
    private String getKey() {
        return ApiUtils.makeKey(this.apiProvider.get("drarevel_sns") + String.format(TOPIC_LIST_URL, new Object[]{Long.valueOf(this.id)}) + "start:" + this.start + "limit:" + this.limit);
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    protected List<Post> local() throws IOException {
        return null;
    }

    @Override
    protected void store(List<Post> communities) {

    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        // When a patch redirect is installed and reports support for this call, it produces the
        // request and the body below is skipped.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Example: id 42 gives /group/42/bestTopics.json after the apiProvider value for
        // "drarevel_sns", then ?offset=<start>&limit=<limit> is added.
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_sns") + String.format(TOPIC_LIST_URL, new Object[]{Long.valueOf(this.id)})).buildUpon();
        buildUpon.appendQueryParameter("offset", String.valueOf(this.start)).appendQueryParameter("limit", String.valueOf(this.limit));
        return ApiUtils.addHeaders(new HttpGet(buildUpon.toString()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }
}
