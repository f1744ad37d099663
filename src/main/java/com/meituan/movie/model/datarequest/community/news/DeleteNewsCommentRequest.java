/*
 * Sends an HTTP DELETE for one news comment to the "/news/comment/<id>.json" path under the
 * apiProvider base "drarevel_sns" and reads success from the response's boolean "result". Because
 * a DELETE request has no body here, commentId reaches the server through the URL and is also
 * included in the header computation together with the account token. Nothing is cached: local()
 * reports false and store() ignores its input.
 */
package com.meituan.movie.model.datarequest.community.news;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.meituan.movie.model.ApiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.RequestBase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class DeleteNewsCommentRequest extends RequestBase<Boolean> {
    private static final String PATH = "/news/comment/%s.json";
    public static ChangeQuickRedirect changeQuickRedirect;
    private long commentId;

    public DeleteNewsCommentRequest(long commentId) {
        this.commentId = commentId;
    }

    protected Boolean local() throws IOException {
        // Returns false instead of null, so a local lookup reads as "not deleted".
        return Boolean.valueOf(false);
    }

    protected String getUrl() {
        // Example: commentId 99 gives the base followed by "/news/comment/99.json".
        return this.apiProvider.get("drarevel_sns").concat(String.format(PATH, new Object[]{Long.valueOf(this.commentId)}));
    }

    protected void store(Boolean t) {
    }

    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        HttpDelete httpDelete = new HttpDelete(getUrl());
        // These pairs are never attached as a body. They only feed ApiUtils.getHeaderPairs, which
        // here takes two arguments instead of the three used by the POST request.
        List<BasicNameValuePair> postData = new ArrayList<>();
        postData.add(new BasicNameValuePair("commentId", String.valueOf(this.commentId)));
        return ApiUtils.addHeaders(httpDelete, ApiUtils.getHeaderPairs(this.accountProvider.getToken(), postData));
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        return false;
    }

    protected Boolean convertDataElement(JsonElement jsonElement) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        } else if (jsonElement.isJsonObject() && jsonElement.getAsJsonObject().has("result")) {
            return Boolean.valueOf(jsonElement.getAsJsonObject().get("result").getAsBoolean());
        } else {
            return Boolean.valueOf(false);
        }
    }
}
