/*
 * Asks the server whether the current user is in the chat beta and returns a Boolean read from the
 * response's "isBeta" field. The GET carries the token's header pairs. No value is stored: local
 * returns null and isLocalValid returns false. convertDataElement replaces the inherited parsing.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetUserIsBetaRequest extends DrareVelRequestBase<Boolean> {
    public static final String PATH = "/user/chat/isBeta";
    public static ChangeQuickRedirect changeQuickRedirect;

    protected Boolean local() throws IOException {
        return null;
    }

    protected void store(Boolean data) {
    }

    public boolean isLocalValid() {
        return false;
    }

    public Uri getDataUri() {
        return null;
    }

    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        return ApiUtils.addHeaders(new HttpGet(this.apiProvider.get("drarevel_sns") + PATH), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    protected Boolean convertDataElement(JsonElement jsonElement) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        } else if (jsonElement.isJsonObject()) {
            // An object root is expected in the shape { "isBeta": true }, and Gson reads that
            // member as a boolean.
            return Boolean.valueOf(jsonElement.getAsJsonObject().get("isBeta").getAsBoolean());
        } else {
            // Any root that is not an object, such as an array, a primitive or JsonNull, yields
            // false instead of an error.
            return Boolean.valueOf(false);
        }
    }
}
