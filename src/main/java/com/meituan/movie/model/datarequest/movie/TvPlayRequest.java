/*
 * Requests the full episode list for one id and does no local caching: isLocalValid always returns
 * false, local returns null and store ignores its input. As a result, every load goes to the
 * network. getFullUrl formats the id into the episodes path and adds all=true, and parsing is
 * delegated to the inherited convertDataElement.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.meituan.movie.model.datarequest.community.CommunityPageRequestBase;
import com.meituan.movie.model.datarequest.movie.bean.TVPlay;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class TvPlayRequest extends CommunityPageRequestBase<TVPlay> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long id;

    public TvPlayRequest(long id) {
        this.id = id;
    }

    public boolean isLocalValid() {
        // Because this always returns false, the cached path is never taken, and local and store
        // have nothing to do.
        return false;
    }

    public Uri getDataUri() {
        return null;
    }

    protected TVPlay local() throws IOException {
        return null;
    }

    protected void store(TVPlay play) {
    }

    public HttpUriRequest getHttpUriRequest() {
        return new HttpGet(getFullUrl());
    }

    private String getFullUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // %s formats the Long with the same digits %d would, so for id 5 the URL ends in
        // /movie/5/episodes.json?all=true.
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_mmdb") + String.format("/movie/%s/episodes.json", new Object[]{Long.valueOf(this.id)})).buildUpon();
        buildUpon.appendQueryParameter("all", "true");
        return buildUpon.toString();
    }

    protected TVPlay convertDataElement(JsonElement jsonElement) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return (TVPlay) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        }
        // Apart from the PatchProxy check, conversion is identical to the inherited one.
        return super.convertDataElement(jsonElement);
    }
}
