/*
 * Sends a request that adds or removes an approval on a news item or comment, and turns the reply
 * into a Boolean. getHttpUriRequest uses action to pick the add or remove endpoint and posts
 * token, upType and itemId as a form. convertDataElement reads the reply's success flag. No result
 * is kept locally: local() returns null, store does nothing and isLocalValid() returns false.
 */
package com.meituan.movie.model.datarequest.community.news;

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

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class NewsApproveRequest extends DrareVelRequestBase<Boolean> {
    public static final String APPROVE_ADD_URL = "/up/add.json";
    public static final String APPROVE_REMOVE_URL = "/up/remove.json";
    /**
     * STATE_APPROVED is 0, the value getHttpUriRequest compares action against when it chooses the
     * add endpoint.
     */
    public static final int STATE_APPROVED = 0;
    public static final int TYPE_COMMENT = 3;
    public static final int TYPE_NEWS = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Zero selects the add endpoint; any other value, for example 1, selects the remove endpoint.
     */
    private int action;
    private long id;
    /**
     * Sent as upType; the values declared here are TYPE_NEWS (2) and TYPE_COMMENT (3).
     */
    private int type;

    public NewsApproveRequest(long id, int action, int type) {
        this.id = id;
        this.action = action;
        this.type = type;
    }

    protected Boolean local() throws IOException {
        return null;
    }

    protected Boolean convertDataElement(JsonElement jsonElement) {
        // When a redirect object is installed and PatchProxy reports support, the dispatched
        // result is returned and the body below is skipped; the other guarded methods in these
        // files open with the same check.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        }
        // getAsJsonObject throws if the element is not a JSON object. A reply with no success key
        // is treated as false.
        JsonObject asJsonObject = jsonElement.getAsJsonObject();
        return asJsonObject.has("success") ? Boolean.valueOf(asJsonObject.get("success").getAsBoolean()) : Boolean.valueOf(false);
    }

    protected void store(Boolean bool) {
    }

    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        List arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("token", this.accountProvider.getToken()));
        arrayList.add(new BasicNameValuePair("upType", String.valueOf(this.type)));
        arrayList.add(new BasicNameValuePair("itemId", String.valueOf(this.id)));
        // Example: action 0 posts to the drarevel_sns base plus /up/add.json; action 1 posts the
        // same three parameters to /up/remove.json.
        if (this.action == 0) {
            return RequestUtils.buildFormEntityRequest(this.apiProvider.get("drarevel_sns") + APPROVE_ADD_URL, arrayList);
        }
        return RequestUtils.buildFormEntityRequest(this.apiProvider.get("drarevel_sns") + APPROVE_REMOVE_URL, arrayList);
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        return false;
    }
}
