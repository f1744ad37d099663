/*
 * Deletes one video comment by sending an HTTP DELETE to "/comment/feature/<id>.json" under the
 * "drarevel_mmdb" base, with headers built from the account token. convertDataElement reduces the
 * response to the boolean in its "success" field. None of the local-cache overrides store or
 * return data.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpUriRequest;

public class VideoCommentDeleteRequest extends DrareVelRequestBase<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Comment to delete, placed in the path with %d.
     */
    private long commentId;

    public VideoCommentDeleteRequest(long commentId) {
        if (PatchProxy.isSupport(new Object[]{new Long(commentId)}, this, changeQuickRedirect, false, "a80ccd90e3e5dd5e067e605de812306b", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(commentId)}, this, changeQuickRedirect, false, "a80ccd90e3e5dd5e067e605de812306b", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.commentId = commentId;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "45f7d76e401b58482a8c7bdb638247d6", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "45f7d76e401b58482a8c7bdb638247d6", new Class[0], HttpUriRequest.class);
        }
        // For commentId 15 the URL is the "drarevel_mmdb" base followed by
        // "/comment/feature/15.json".
        String url = apiProvider.get("drarevel_mmdb") + String.format("/comment/feature/%d.json", commentId);
        Uri.Builder builder = Uri.parse(url).buildUpon();

        return ApiUtils.addHeaders(new HttpDelete(builder.toString()), ApiUtils.getHeaderPairs(accountProvider.getToken()));
    }

    @Override
    public Boolean convertDataElement(JsonElement data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "049ae67688978fb5e7535802b1841a9d", 4611686018427387904L, new Class[]{JsonElement.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "049ae67688978fb5e7535802b1841a9d", new Class[]{JsonElement.class}, Boolean.class);
        }
        // The element must be a JSON object holding a "success" field. getAsJsonObject throws
        // IllegalStateException for any other element, and a missing field makes get return null
        // before getAsBoolean is reached.
        return data.getAsJsonObject().get("success").getAsBoolean();
    }

    /**
     * No cache: local() gives null, store does nothing, getDataUri is null and isLocalValid is
     * false.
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
