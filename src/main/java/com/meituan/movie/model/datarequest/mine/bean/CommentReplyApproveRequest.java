/*
 * Sends an approve action for one reply: getHttpUriRequest builds the call from the stored id and
 * action, and convertDataElement turns the response's data object into its integer id. Nothing is
 * cached locally, since local() yields null, store discards its input, getDataUri is null and
 * isLocalValid is always false.
 */
package com.meituan.movie.model.datarequest.mine.bean;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.RequestUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class CommentReplyApproveRequest extends DrareVelRequestBase<Integer> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private long id;
    private int action;

    public CommentReplyApproveRequest(long reviewId, int type) {
        id = reviewId;
        action = type;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        // When a redirect is installed and PatchProxy reports support, the call goes to it and the
        // body below is skipped; the same guard opens the other guarded methods in these files.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        List<NameValuePair> paramList = new ArrayList<>();
        paramList.add(new BasicNameValuePair("token", accountProvider.getToken()));
        paramList.add(new BasicNameValuePair("type", String.valueOf(action)));
        // The id fills the path and the two pairs go to buildFormEntityRequest; for id 42 and
        // action 1 the path ends in /approve/reply/42.json, with type=1 beside the token.
        return RequestUtils.buildFormEntityRequest(apiProvider.get("drarevel_mmdb") + String.format("/approve/reply/%s.json", id), paramList);
    }

    @Override
    protected Integer local() throws IOException {
        return null;
    }

    @Override
    protected void store(Integer data) {

    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    protected Integer convertDataElement(JsonElement jsonElement) {
        // Expects an object whose id member holds an integer; that value is the result.
        JsonObject jsonObj = jsonElement.getAsJsonObject();
        return jsonObj.get("id").getAsInt();
    }
}
