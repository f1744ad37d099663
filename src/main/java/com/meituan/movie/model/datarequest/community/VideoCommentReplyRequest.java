/*
 * Sends a reply to a video comment as a form request built by RequestUtils.buildFormEntityRequest.
 * The target is "/comments/feature/<id>.json" under the "drarevel_mmdb" base, with headers built
 * from the account token. The form carries feature "video", the user id, the referenced id and the
 * trimmed content. convertDataElement returns the response's "success" boolean. Nothing is cached
 * locally.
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

public class VideoCommentReplyRequest extends DrareVelRequestBase<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long userId;
    private long id;
    private long refId;
    /**
     * Reply text; it must be non-null, because getHttpUriRequest calls trim on it.
     */
    private String content;

    /**
     * The argument order (id, refId, content, userId) differs from the field order, so callers
     * must pass userId last.
     */
    public VideoCommentReplyRequest(long id, long refId, String content, long userId) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), new Long(refId), content, new Long(userId)}, this, changeQuickRedirect, false, "126d2ef69a7e9a11741a47b6b7b0b5ba", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE, String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id), new Long(refId), content, new Long(userId)}, this, changeQuickRedirect, false, "126d2ef69a7e9a11741a47b6b7b0b5ba", new Class[]{Long.TYPE, Long.TYPE, String.class, Long.TYPE}, Void.TYPE);
            return;
        }
        this.refId = refId;
        this.id = id;
        this.content = content;
        this.userId = userId;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8e76bace049fd720db212416934d60ce", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8e76bace049fd720db212416934d60ce", new Class[0], HttpUriRequest.class);
        }
        // Leading and trailing whitespace is dropped before sending, so " hi " is sent as "hi";
        // the stored field keeps the untrimmed text.
        String trimmedContent = content.trim();
        // id selects the comment thread in the path, while refId travels only as a form field.
        String commentUrl = String.format("/comments/feature/%d.json", id);
        // Capacity 4 matches the four fields added below.
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>(4);
        param.add(new BasicNameValuePair("feature", "video"));
        param.add(new BasicNameValuePair("userId", String.valueOf(userId)));
        param.add(new BasicNameValuePair("refId", String.valueOf(refId)));
        param.add(new BasicNameValuePair("content", trimmedContent));


        String mmdbApi = apiProvider.get("drarevel_mmdb");
        // The base is joined to the path with concat, so the base must not be null.
        return ApiUtils.addHeaders(RequestUtils.buildFormEntityRequest(mmdbApi.concat(commentUrl), param), ApiUtils.getHeaderPairs(accountProvider.getToken()));
    }

    @Override
    public Boolean convertDataElement(JsonElement data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "1ccede963bfde83ddb85b43a22af0e22", 4611686018427387904L, new Class[]{JsonElement.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "1ccede963bfde83ddb85b43a22af0e22", new Class[]{JsonElement.class}, Boolean.class);
        }
        // Requires a JSON object with a "success" field; anything else throws instead of returning
        // false.
        return data.getAsJsonObject().get("success").getAsBoolean();
    }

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
