/*
 * Sends a POST to /group/{id}/follow.json with an empty body and the account token headers, then
 * parses a Boolean "result" from the reply. CommunityAttentionDeleteRequest sends DELETE to the
 * same path. Nothing is stored locally: local returns null, store is a no-op and isLocalValid is
 * false.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;

public class CommunityAttentionRequest extends DrareVelRequestBase<Boolean> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private long id;


    public CommunityAttentionRequest(long id) {
        this.id = id;
    }

    @Override
    protected void store(Boolean c) {
    }


    /**
     * Same reply handling as the delete request: the root must be an object, an "error" member
     * goes to convertErrorElement and then ends in IOException, and otherwise "result" is read as
     * a boolean.
     */
    @Override
    public Boolean convert(JsonElement jsonElement) throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return(Boolean) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        }
        if (jsonElement.isJsonObject()) {
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            if (asJsonObject.has("error")) {
                convertErrorElement(asJsonObject.get("error"));
                throw new IOException("Fail to get data");
            }
            // A reply with no "result" member makes get return null, so getAsBoolean throws
            // NullPointerException.
            return Boolean.valueOf(asJsonObject.get("result").getAsBoolean());
        }
        throw new JsonParseException("Root is not JsonObject");

    }

    @Override
    protected Boolean local() throws IOException {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Example: id 12 gives <sns base>/group/12/follow.json, built without Uri.Builder because
        // no query parameters are needed.
        HttpPost post = new HttpPost(this.apiProvider.get("drarevel_sns") + String.format("/group/%d/follow.json", new Object[]{Long.valueOf(this.id)}));
        try {
            // The POST gets an explicit empty entity as its body. Java requires every runtime to
            // support UTF-8, so the catch only prints a stack trace.
            post.setEntity(new StringEntity("", "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Unlike the GET requests, this overload of getHeaderPairs also receives an empty
        // parameter list and the method name "POST" along with the token.
        return ApiUtils.addHeaders(post, ApiUtils.getHeaderPairs(this.accountProvider.getToken(), Collections.emptyList(), "POST"));
    }
}
