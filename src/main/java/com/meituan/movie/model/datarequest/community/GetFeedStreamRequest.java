/*
 * Loads pages of the community feed and caches each page in the CommunityFeed table for thirty
 * minutes. The request URL holds offset, limit and a timestamp from getPageBaseTime(). The cache
 * key is made from that URL, so a page is found again only with the same start, limit and page
 * base time. store() saves the feeds as JSON bytes with hasMore and a write time, and local()
 * restores both. The GET is sent with no Token header.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.dao.CommunityFeed;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.datarequest.community.bean.Feed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetFeedStreamRequest extends PageRequestBase<List<Feed>> {
    /**
     * 1800000 ms is 30 minutes.
     */
    private static final long VALIDITY = 1800000;
    public static ChangeQuickRedirect changeQuickRedirect;

    protected List<Feed> local() throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        List<Feed> obj;
        // A changed page base time gives a different key, so rows saved under an earlier base time
        // are not found.
        CommunityFeed load = ((DaoSession) this.daoSession).getCommunityFeedDao().load(ApiUtils.makeKey(getFullUrl()));
        if (load != null) {
            // Only hasMore is kept in the cache. This request does not save or restore total.
            this.hasMore = load.getHasMore();
            // The bytes are decoded with the platform default charset, the same one that encoded
            // them in store().
            obj = (List) this.gson.fromJson(new String(load.getData()), new TypeToken<List<Feed>>() {
            }.getType());
        } else {
            obj = null;
        }
        return obj;
    }

    protected void store(List<Feed> list) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false);
            return;
        }
        CommunityFeed communityFeed = new CommunityFeed();
        communityFeed.setKey(ApiUtils.makeKey(getFullUrl()));
        communityFeed.setData(this.gson.toJson(list).getBytes());
        // The write time is stored for the age check in isLocalValid().
        communityFeed.setLastModified(Clock.currentTimeMillis());
        communityFeed.setHasMore(this.hasMore);
        ((DaoSession) this.daoSession).getCommunityFeedDao().insertOrReplace(communityFeed);
    }

    private String getFullUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_sns") + "/v5/feed.json").buildUpon();
        buildUpon.appendQueryParameter("offset", String.valueOf(this.start)).appendQueryParameter("limit", String.valueOf(this.limit));
        // The timestamp pins the feed to one base time. Pages fetched with the same base time
        // should line up, and it also becomes part of the cache key.
        buildUpon.appendQueryParameter("timestamp", String.valueOf(getPageBaseTime()));
        return buildUpon.toString();
    }

    /**
     * Names the JSON element, "feeds", that holds the list inside the reply.
     */
    protected String listDataElementName() {
        return "feeds";
    }

    public HttpUriRequest getHttpUriRequest() {
        // Unlike the other community requests here, no headers are added, so the account token is
        // not sent.
        return new HttpGet(getFullUrl());
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false)).booleanValue();
        }
        CommunityFeed load = ((DaoSession) this.daoSession).getCommunityFeedDao().load(ApiUtils.makeKey(getFullUrl()));
        // Valid only when a row exists and is younger than 30 minutes. The comparison is strict,
        // so at exactly 30 minutes the cache is stale.
        return load == null ? false : Clock.currentTimeMillis() - load.getLastModified() < VALIDITY;
    }
}
