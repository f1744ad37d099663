/*
 * Deletes one comment and reports whether the server confirmed it. The constructor fixes the URL
 * from the comment id. getHttpUriRequest adds the current user id as a query parameter and sends a
 * DELETE with the token through ApiUtils.addHeadersForDelete, and convertDataElement reads the
 * success flag.
 */
package com.meituan.movie.model.datarequest.mine;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpUriRequest;

public class DeleteCommentRequest extends DrareVelRequestBase<Boolean> {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;
    private String url;

    public DeleteCommentRequest(long cid) {
        // The base URL is resolved here, so apiProvider must be usable during construction; cid 7
        // gives /comment/7.json.
        url = apiProvider.get("drarevel_mmdb") + String.format("/comment/%d.json", cid);
    }

    @Override
    protected Boolean local() throws IOException {
        return null;
    }

    @Override
    protected void store(Boolean data) {

    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // Concatenating with "" turns the user id into text, so with user 3 the URL becomes
        // /comment/7.json?userId=3.
        builder.appendQueryParameter("userId", accountProvider.getUserId() + "");

        return ApiUtils.addHeadersForDelete(new HttpDelete(builder.toString()), accountProvider.getToken(), null);
    }

    @Override
    protected Boolean convertDataElement(JsonElement json) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false);
        }
        JsonObject dataJson = json.getAsJsonObject();
        // A missing success key yields false instead of throwing, while a success value of JSON
        // null still makes getAsBoolean throw.
        return dataJson.get("success") != null ? dataJson.get("success").getAsBoolean() : false;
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
