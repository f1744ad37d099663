/*
 * Requests one page of a group's normal topics by GET. The group id is formatted into
 * /group/%d/normalTopics.json under drarevel_sns, and paging uses the start and limit fields
 * inherited from CommunityPageRequestBase. No local copy is read or written.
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

public class TopicListRequest extends CommunityPageRequestBase<List<Post>> {
    private static final String TOPIC_LIST_URL = "/group/%d/normalTopics.json";
    public static ChangeQuickRedirect changeQuickRedirect;
    private long id;

    public TopicListRequest(long id) {
        this.id = id;
    }

    public boolean isLocalValid() {
        return false;
    }

    public Uri getDataUri() {
        return null;
    }

    protected List<Post> local() throws IOException {
        return null;
    }

    public HttpUriRequest getHttpUriRequest() {
        // When changeQuickRedirect is set and PatchProxy reports support, PatchProxy supplies the
        // request instead.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // The format string repeats TOPIC_LIST_URL, so edit both together.
        Uri.Builder buildUpon = Uri.parse(new StringBuilder().append(this.apiProvider.get("drarevel_sns")).append(String.format("/group/%d/normalTopics.json", new Object[]{Long.valueOf(this.id)})).toString()).buildUpon();
        // Example: id 7 with start 20 and limit 10 gives
        // "<drarevel_sns>/group/7/normalTopics.json?offset=20&limit=10".
        buildUpon.appendQueryParameter("offset", String.valueOf(this.start)).appendQueryParameter("limit", String.valueOf(this.limit));
        return ApiUtils.addHeaders(new HttpGet(buildUpon.toString()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    protected void store(List<Post> list) {
    }
}
