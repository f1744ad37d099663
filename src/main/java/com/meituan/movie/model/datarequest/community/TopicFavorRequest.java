/*
 * Marks a topic as a favourite of the current user by POSTing to the topic's collect endpoint
 * under the "drarevel_sns" base. TopicFavorCancelRequest sends DELETE to the same path to undo it.
 * The POST carries a UTF-8 string entity. Its headers are built from the token, an empty parameter
 * list and the method name "POST". The local-cache overrides return null or false, so every call
 * goes to the server.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;

public class TopicFavorRequest extends DrareVelRequestBase<Post> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Topic to favourite; for topicId 7 the path becomes "/topic/7/collect.json".
     */
    private long topicId;


    public TopicFavorRequest(long topicId) {
        if (PatchProxy.isSupport(new Object[]{new Long(topicId)}, this, changeQuickRedirect, false, "e71c0fef0907dd719c4d61c9ba45ca36", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(topicId)}, this, changeQuickRedirect, false, "e71c0fef0907dd719c4d61c9ba45ca36", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.topicId = topicId;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cfc9f54301fe82c2b0b2ef4d0a857935", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cfc9f54301fe82c2b0b2ef4d0a857935", new Class[0], HttpUriRequest.class);
        }
        String urlStr = apiProvider.get("drarevel_sns") + String.format("/topic/%d/collect.json", topicId);
        HttpPost httpPost = new HttpPost(urlStr);
        try {
            // The entity is built with an explicit UTF-8 charset. If the constructor throws
            // UnsupportedEncodingException, the trace is printed and the post is returned with no
            // entity set.
            httpPost.setEntity(new StringEntity("", "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // This overload of getHeaderPairs receives the parameter list and the method name as well
        // as the token, unlike the delete request, which passes only the token.
        return ApiUtils.addHeaders(httpPost, ApiUtils.getHeaderPairs(accountProvider.getToken(), Collections.emptyList(), "POST"));
    }



    /**
     * Nothing is cached for this request; local() gives null and store ignores the result.
     */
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
