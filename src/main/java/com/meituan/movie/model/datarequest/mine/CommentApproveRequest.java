/*
 * Sends an approval state for one comment and returns the id the server reports. The constructor
 * keeps the comment id and state. getHttpUriRequest builds a form request to
 * /approve/comment/{id}.json on the drarevel_mmdb base with the user id, token and state, and
 * convertDataElement reads id from the response object.
 */
package com.meituan.movie.model.datarequest.mine;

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

public class CommentApproveRequest extends DrareVelRequestBase<Integer> {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * id is used only in the path; state is sent as the type form field.
     */
    private long id;
    private int state;

    public CommentApproveRequest(long id, int state) {
        this.id = id;
        this.state = state;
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
        // Throws if the data element is not an object; a missing id key gives null and the chained
        // getAsInt throws, so callers get an exception rather than null.
        JsonObject dataJson = json.getAsJsonObject();

        return dataJson.get("id").getAsInt();

    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // The fields are userId, token and type, so state 1 gives type=1; the token travels in the
        // form fields, not in headers.
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("userId", String.valueOf(accountProvider.getUserId())));
        list.add(new BasicNameValuePair("token", accountProvider.getToken()));
        list.add(new BasicNameValuePair("type", String.valueOf(state)));

        // %d formats the long id, so id 42 gives /approve/comment/42.json.
        return RequestUtils.buildFormEntityRequest(apiProvider.get("drarevel_mmdb") + String.format("/approve/comment/%d.json", id), list);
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
