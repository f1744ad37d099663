/*
 * Fetches one page of communities for a type id and caches each page in a ClassifyCommunity row
 * keyed by ApiUtils.makeKey of the full request URL. getFullUrl is the single source of that URL,
 * so the GET, the cache read in local, the write in store and the freshness check in isLocalValid
 * all use the same key. That holds only while start and limit are unchanged between those calls.
 * Each row holds the list as Gson JSON bytes, the hasMore flag and a write time, and a row younger
 * than 30 minutes counts as fresh.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.dao.ClassifyCommunity;
import com.meituan.movie.model.dao.Community;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class ClassifyCommunityListRequest extends CommunityPageRequestBase<List<Community>> {

    public ClassifyCommunityListRequest(long id) {
        this.id = id;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long VALIDITY = 30 * 60 * 1000;
    private long id;

    @Override
    protected List<Community> local() throws IOException {
        // If a patch redirect is installed and supports this call, it supplies the result and the
        // cache lookup is skipped; the other methods carry the same guard.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List<Community>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        ClassifyCommunity community = ((DaoSession) this.daoSession).getClassifyCommunityDao().load(ApiUtils.makeKey(getFullUrl()));
        if (community == null) {
            return null;
        }
        // Restores hasMore from the row, so a page served from cache reports the same paging state
        // it had when it was stored.
        this.hasMore = community.getHasMore();
        // The bytes are decoded with the platform default charset, the same one getBytes uses in
        // store. CommunityListType supplies the List<Community> type that Gson needs.
        return (List) this.gson.fromJson(new String(community.getData()), new CommunityListType(this).getType());
    }

    @Override
    protected void store(List<Community> list) {
        // This is the inverted form of the patch guard: the body runs unless a redirect claims the
        // call.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false)) {
            ClassifyCommunity community = new ClassifyCommunity();
            community.setKey(ApiUtils.makeKey(getFullUrl()));
            community.setData(this.gson.toJson(list).getBytes());
            // The write time stored here is what isLocalValid later measures against.
            community.setLastModified(Clock.currentTimeMillis());
            community.setHasMore(this.hasMore);
            ((DaoSession) this.daoSession).getClassifyCommunityDao().insertOrReplace(community);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false);
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        return ApiUtils.addHeaders(new HttpGet(getFullUrl()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    private String getFullUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_sns") + String.format("/type/%d/groups.json", new Object[]{Long.valueOf(this.id)})).buildUpon();
        // Example: id 7, start 20 and limit 10 give a URL ending in
        // /type/7/groups.json?offset=20&limit=10, and any other window yields a different cache
        // key.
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
        ClassifyCommunity community = ((DaoSession) this.daoSession).getClassifyCommunityDao().load(ApiUtils.makeKey(getFullUrl()));
        // Example: a row written 29 minutes ago passes (1740000 < 1800000), while one written
        // exactly 30 minutes ago fails. A missing row is never fresh.
        return community != null && Clock.currentTimeMillis() - community.getLastModified() < 30 * 60000;
    }
}
