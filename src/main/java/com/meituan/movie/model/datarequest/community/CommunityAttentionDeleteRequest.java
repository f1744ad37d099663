/*
 * Sends an authenticated DELETE to /group/{id}/follow.json and reads a Boolean result from the
 * reply. Nothing is cached: local returns null, store ignores its argument and isLocalValid is
 * false. convert turns the JSON reply into that Boolean or into an exception.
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

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpUriRequest;

public class CommunityAttentionDeleteRequest extends DrareVelRequestBase<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long id;


    public CommunityAttentionDeleteRequest(long id) {
        this.id = id;
    }


    @Override
    protected Boolean local() throws IOException {
        return null;
    }

    @Override
    protected void store(Boolean b) {

    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    public Uri getDataUri() {
        return null;
    }


    /**
     * Accepts only an object root; any other root raises JsonParseException.
     */
    @Override
    public Boolean convert(JsonElement jsonElement) throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return(Boolean) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        }
        if (jsonElement.isJsonObject()) {
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            // An "error" member is passed to convertErrorElement first. If that call returns, an
            // IOException follows, so an error reply never yields a value.
            if (asJsonObject.has("error")) {
                convertErrorElement(asJsonObject.get("error"));
                throw new IOException("Fail to get data");
            }
            // If "result" is absent, get returns null and getAsBoolean then throws
            // NullPointerException.
            return Boolean.valueOf(asJsonObject.get("result").getAsBoolean());
        }
        throw new JsonParseException("Root is not JsonObject");

    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Example: id 5 gives <sns base>/group/5/follow.json. No query parameters are added, so
        // the builder only round-trips the string.
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_sns") + String.format("/group/%d/follow.json", new Object[]{Long.valueOf(this.id)})).buildUpon();
        return ApiUtils.addHeaders(new HttpDelete(buildUpon.toString()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));

    }
}
