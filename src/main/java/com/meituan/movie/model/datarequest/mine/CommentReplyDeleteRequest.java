/*
 * Deletes one reply by id with an HTTP DELETE and returns the id field from the response object.
 * The reply id and the token both go into the URL, which is built on the drarevel_mmdb base.
 */
package com.meituan.movie.model.datarequest.mine;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpUriRequest;

public class CommentReplyDeleteRequest extends DrareVelRequestBase<Integer> {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;
    private long replyId;

    public CommentReplyDeleteRequest(long replyId) {
        this.replyId = replyId;
    }


    @Override
    protected Integer local() throws IOException {
        return null;
    }

    @Override
    protected void store(Integer data) {

    }

    @Override
    protected Integer convertDataElement(JsonElement json) {
        // Throws when the data is not an object or has no id key.
        JsonObject dataJson = json.getAsJsonObject();
        return dataJson.get("id").getAsInt();

    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // replyId 9 gives /reply/9.json; adding the token then yields /reply/9.json?token=<token>,
        // with Uri.Builder URL-encoding the token.
        Uri.Builder builder = Uri.parse(apiProvider.get("drarevel_mmdb") + String.format("/reply/%d.json", replyId)).buildUpon();
        builder.appendQueryParameter("token", accountProvider.getToken());


        // The DELETE carries no body, so the query string built above is the only place the token
        // is sent.
        return new HttpDelete(builder.toString());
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
