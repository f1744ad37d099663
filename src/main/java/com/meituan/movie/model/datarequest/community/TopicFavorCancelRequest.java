/*
 * Withdraws the current user's favourite on a topic by sending an HTTP DELETE to the topic's
 * collect endpoint. The endpoint sits under the "drarevel_sns" base, with headers built from the
 * account token. TopicFavorRequest uses the same path with POST, so the HTTP method alone
 * separates favouriting from cancelling. No result is cached: local() returns null, store does
 * nothing and local data is never valid.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpUriRequest;

public class TopicFavorCancelRequest extends DrareVelRequestBase<Post> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Topic whose favourite is withdrawn; formatted with %d into the path.
     */
    private long topicId;

    public TopicFavorCancelRequest(long topicId) {
        if (PatchProxy.isSupport(new Object[]{new Long(topicId)}, this, changeQuickRedirect, false, "47ccb5f03f6f64d5d3f9ee6ae2efe10e", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(topicId)}, this, changeQuickRedirect, false, "47ccb5f03f6f64d5d3f9ee6ae2efe10e", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.topicId = topicId;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ebe5a8294d5a8d45b75ed3c877d41564", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ebe5a8294d5a8d45b75ed3c877d41564", new Class[0], HttpUriRequest.class);
        }
        // For topicId 7 the path is "/topic/7/collect.json", appended to the "drarevel_sns" base.
        String url = apiProvider.get("drarevel_sns") + String.format("/topic/%d/collect.json", topicId);
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // Only the token is passed for the headers, unlike the POST variant, which also passes a
        // parameter list and the method name.
        return ApiUtils.addHeaders(new HttpDelete(builder.toString()), ApiUtils.getHeaderPairs(accountProvider.getToken()));
    }



    @Override
    public Post local() throws IOException {
        return null;
    }

    @Override
    public void store(Post data) {

    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }
}
