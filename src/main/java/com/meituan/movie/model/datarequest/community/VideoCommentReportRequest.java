/*
 * Reports a comment as spam by sending a form request to "/comment/feature/spam/<id>.json" under
 * the "drarevel_mmdb" base, with headers built from the account token. The comment id travels only
 * in the path, since the form has no fields. convertDataElement returns the response's "success"
 * boolean. The local-cache overrides return null or false and store nothing.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.RequestUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class VideoCommentReportRequest  extends DrareVelRequestBase<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Comment being reported; formatted with %d into the spam path.
     */
    private long commentId;

    public VideoCommentReportRequest(long commentId) {
        if (PatchProxy.isSupport(new Object[]{new Long(commentId)}, this, changeQuickRedirect, false, "cb46516245f9d0c32fc8507a2ae74c1e", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(commentId)}, this, changeQuickRedirect, false, "cb46516245f9d0c32fc8507a2ae74c1e", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.commentId = commentId;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9c14d219aa5844a43123e69e5cae21fc", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9c14d219aa5844a43123e69e5cae21fc", new Class[0], HttpUriRequest.class);
        }
        // Left empty on purpose for the request body, because the path alone identifies the
        // comment.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // For commentId 15 the path is "/comment/feature/spam/15.json".
        String url = apiProvider.get("drarevel_mmdb") + String.format("/comment/feature/spam/%d.json", commentId);
        Uri.Builder builder = Uri.parse(url).buildUpon();

        return ApiUtils.addHeaders(RequestUtils.buildFormEntityRequest(builder.toString(), params), ApiUtils.getHeaderPairs(accountProvider.getToken()));
    }

    @Override
    public Boolean convertDataElement(JsonElement data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "92c9e9f4c80e3687b6f158783b73417a", 4611686018427387904L, new Class[]{JsonElement.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "92c9e9f4c80e3687b6f158783b73417a", new Class[]{JsonElement.class}, Boolean.class);
        }
        // The response must be a JSON object with a "success" field; a missing field or a
        // non-object element throws rather than yielding false.
        return data.getAsJsonObject().get("success").getAsBoolean();
    }

    /**
     * No local copy is kept, so local() returns null and isLocalValid is false.
     */
    @Override
    public Boolean local() throws IOException {
        return null;
    }

    @Override
    public void store(Boolean data) {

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
