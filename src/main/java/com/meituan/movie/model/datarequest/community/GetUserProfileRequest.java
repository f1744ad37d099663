/*
 * Loads one user's profile as a User by sending a GET with the token headers to the profile path
 * for userId. No local copy is kept: store is empty, local returns null and isLocalValid returns
 * false. convertDataElement replaces the inherited parsing and reads the profile from the "user"
 * member of the response object.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.drarevel.android.common.model.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetUserProfileRequest extends DrareVelRequestBase<User> {
    public static final String PATH = "/user/%s/profile";
    public static ChangeQuickRedirect changeQuickRedirect;
    private long userId;

    public GetUserProfileRequest(long userId) {
        this.userId = userId;
    }

    protected User local() throws IOException {
        return null;
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        return false;
    }

    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Example: userId 12 gives base + "/user/12/profile", with no ".json" suffix and no query.
        return ApiUtils.addHeaders(new HttpGet(this.apiProvider.get("drarevel_sns") + String.format(PATH, new Object[]{Long.valueOf(this.userId)})), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    protected void store(User data) {
    }

    protected User convertDataElement(JsonElement jsonElement) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return (User) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        } else if (jsonElement.isJsonObject()) {
            // The expected shape is { "user": { ... } }, and gson maps the inner object onto User.
            return this.gson.fromJson(jsonElement.getAsJsonObject().get("user").getAsJsonObject(), User.class);
        } else {
            // A root that is not an object gives null instead of throwing.
            return null;
        }
    }
}
