/*
 * Fetches one community group, parsed as a Community, by putting the group id into the URL path of
 * a GET. The request carries the account token. It has no local cache: local() gives null, store()
 * is empty and isLocalValid() is false.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.Community;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class CommunityRequest extends DrareVelRequestBase<Community> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long id;

    public CommunityRequest(long id) {
        this.id = id;
    }

    public Uri getDataUri() {
        return null;
    }

    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // %d formats the boxed long in decimal, so id 7 gives the path /group/7.json on the base
        // host. The id is placed in the path, not sent as a query parameter.
        HttpUriRequest httpGet = new HttpGet(this.apiProvider.get("drarevel_sns") + String.format("/group/%d.json", new Object[]{Long.valueOf(this.id)}));
        httpGet.addHeader("Token", this.accountProvider.getToken());
        return httpGet;
    }

    public boolean isLocalValid() {
        return false;
    }

    protected Community local() throws IOException {
        return null;
    }

    protected void store(Community community) {
    }
}
