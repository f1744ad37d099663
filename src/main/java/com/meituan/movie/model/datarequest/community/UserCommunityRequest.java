/*
 * Abstract base for requests that list the groups a user follows. It builds a GET to
 * /user/%d/followGroups.json under drarevel_sns for the user id given at construction. It declares
 * no local, store or isLocalValid of its own.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.Community;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public abstract class UserCommunityRequest extends DrareVelRequestBase<List<Community>> {
    protected static final String URL_PATH = "/user/%d/followGroups.json";
    public static ChangeQuickRedirect changeQuickRedirect;
    private long userId;

    public UserCommunityRequest(long userId) {
        this.userId = userId;
    }

    /**
     * Returns the user id that the request URL is built from.
     */
    public long getRequsetUserId() {
        return this.userId;
    }

    public HttpUriRequest getHttpUriRequest() {
        // When changeQuickRedirect is set and PatchProxy reports support, PatchProxy supplies the
        // request instead.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Example: userId 42 gives "<drarevel_sns>/user/42/followGroups.json", with no query
        // parameters.
        HttpUriRequest httpGet = new HttpGet(new StringBuilder().append(this.apiProvider.get("drarevel_sns")).append(String.format(URL_PATH, new Object[]{Long.valueOf(this.userId)})).toString());
        // Unlike the other GET requests here, the token is set as a single "Token" header
        // directly, with no ApiUtils header pairs.
        httpGet.addHeader("Token", this.accountProvider.getToken());
        return httpGet;
    }

    public Uri getDataUri() {
        return null;
    }
}
