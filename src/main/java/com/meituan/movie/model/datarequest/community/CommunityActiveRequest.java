/*
 * Pages through the community event list and caches each page in a CommunityActive row keyed by
 * ApiUtils.makeKey of the full URL. getFullUrl builds /events.json with offset and limit, and
 * local, store, isLocalValid and the GET all take their key or address from it. A page must
 * therefore be read and written with the same start and limit. Cached rows carry the list as Gson
 * JSON bytes, the hasMore flag and a timestamp, and a row counts as fresh for under 30 minutes.
 * listDataElementName gives the base class "events" as the name of the list element.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.dao.CommunityActive;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.datarequest.community.bean.Active;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class CommunityActiveRequest extends PageRequestBase<List<Active>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long VALIDITY = 30 * 60 * 1000;

    @Override
    protected List<Active> local() throws IOException {
        // A supporting patch redirect, when installed, supplies the result instead of the cache
        // lookup.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List<Active>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        CommunityActive active = ((DaoSession) this.daoSession).getCommunityActiveDao().load(ApiUtils.makeKey(getFullUrl()));
        if (active == null) {
            return null;
        }
        // Restores hasMore along with the data, so a cached page reports the same paging state it
        // had when stored.
        this.hasMore = active.getHasMore();
        // ActiveListType carries the List<Active> generic type through to Gson.
        return (List) this.gson.fromJson(new String(active.getData()), new ActiveListType(this).getType());
    }

    @Override
    protected void store(List<Active> list) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false)) {
            CommunityActive active = new CommunityActive();
            active.setKey(ApiUtils.makeKey(getFullUrl()));
            // Encoded with the default charset, which local decodes with as well.
            active.setData(this.gson.toJson(list).getBytes());
            active.setLastModified(Clock.currentTimeMillis());
            active.setHasMore(this.hasMore);
            ((DaoSession) this.daoSession).getCommunityActiveDao().insertOrReplace(active);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false);
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        // Sent as a plain GET, with no headers added here.
        return new HttpGet(getFullUrl());
    }

    private String getFullUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_sns") + "/events.json").buildUpon();
        // Example: start 0 and limit 20 give events.json?offset=0&limit=20, and that string is the
        // basis of the cache key.
        buildUpon.appendQueryParameter("offset", String.valueOf(this.start)).appendQueryParameter("limit", String.valueOf(this.limit));
        return buildUpon.toString();
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false)).booleanValue();
        }
        CommunityActive active = ((DaoSession) this.daoSession).getCommunityActiveDao().load(ApiUtils.makeKey(getFullUrl()));
        // Example: a row stamped 10 minutes ago gives 600000 < 1800000 and is fresh. A null row is
        // never fresh.
        return active != null && Clock.currentTimeMillis() - active.getLastModified() < 30 * 60000;
    }

    @Override
    protected String listDataElementName() {
        // The base class is given "events" as the name of the list element in the response.
        return "events";
    }
}
