/*
 * Fetches the hot comments of one topic by GET, with the topic id in the path and the type as a
 * query parameter, and parses the reply's data.comments array into a list of TopicComment using
 * Gson. Nothing is cached locally: isLocalValid is false, local and getDataUri return null, and
 * store ignores its list. The token goes to ApiUtils.getHeaderPairs, and the resulting pairs
 * become the request headers.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.community.bean.TopicComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class TopicHotCommentListRequest extends DrareVelRequestBase<List<TopicComment>> {
    private static final String TOPIC_COMMENT_HOT_LIST_URL = "/topic/%d/comments/hot.json";
    public static ChangeQuickRedirect changeQuickRedirect;
    private long id;
    private int type;

    /**
     * The id is a long and is formatted with %d, so large topic ids reach the path in full.
     */
    public TopicHotCommentListRequest(long id, int type) {
        this.id = id;
        this.type = type;
    }

    public boolean isLocalValid() {
        return false;
    }

    public Uri getDataUri() {
        return null;
    }

    protected List<TopicComment> local() throws IOException {
        return null;
    }

    public HttpUriRequest getHttpUriRequest() {
        // When changeQuickRedirect is set and PatchProxy reports support, the call is dispatched
        // there and the code below is skipped.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Example: id 123 and type 2 give "<drarevel_sns>/topic/123/comments/hot.json?type=2". This
        // format string repeats TOPIC_COMMENT_HOT_LIST_URL, so edit both together.
        Uri.Builder buildUpon = Uri.parse(new StringBuilder().append(this.apiProvider.get("drarevel_sns")).append(String.format("/topic/%d/comments/hot.json", new Object[]{Long.valueOf(this.id)})).toString()).buildUpon();
        buildUpon.appendQueryParameter("type", String.valueOf(this.type));
        return ApiUtils.addHeaders(new HttpGet(buildUpon.toString()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    protected void store(List<TopicComment> list) {
    }

    public List<TopicComment> convert(JsonElement jsonElement) throws IOException {
        // Same redirect check as in getHttpUriRequest, with the reply passed along as the only
        // argument.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        }
        // Walks object, then data object, then comments array; if data or comments is absent, get
        // returns null and the chain throws. The anonymous TypeToken subclass keeps the
        // List<TopicComment> element type, which erasure would otherwise drop.
        return (List) this.gson.fromJson(jsonElement.getAsJsonObject().get("data").getAsJsonObject().getAsJsonArray("comments"), new TypeToken<List<TopicComment>>() {

        }.getType());
    }
}
