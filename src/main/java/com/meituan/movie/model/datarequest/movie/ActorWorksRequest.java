/*
 * Loads one page of an actor's ranked movies and caches each page separately. getFullUrl builds
 * the request URL from actorId plus the start and limit given to setStart and setLimit. The key
 * ApiUtils.makeKey derives from that URL indexes the ActorWorks row that store writes,
 * isLocalValid checks for age and local decodes. Because offset and limit are part of the key,
 * they must be set before any of these run. store also pushes each work's wish flag into local
 * wish data, and getTotal falls back to the cached total while the parent still reports zero.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.WishUtils;
import com.meituan.movie.model.dao.ActorWorks;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.datarequest.community.PageRequestBase;
import com.meituan.movie.model.datarequest.movie.bean.ActorWork;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class ActorWorksRequest extends PageRequestBase<List<ActorWork>> {
    /**
     * When a redirect is installed and PatchProxy reports support for a call, the guarded methods
     * return PatchProxy's result and skip their own body; while this is null, the bodies run as
     * written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long VALIDITY = 1800000; // 30分钟
    private long actorId;
    private int start;
    /**
     * start and limit stay 0 until setStart and setLimit are called, and both end up in the URL
     * and so in the cache key.
     */
    private int limit;

    public ActorWorksRequest(long actorId) {
        this.actorId = actorId;
    }

    private String getFullUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // With actorId 7, start 20 and limit 10 this yields the base for "drarevel_mmdb" followed
        // by /celebrity/7/rank/movies.json?offset=20&limit=10.
        Uri uri = Uri.parse(apiProvider.get("drarevel_mmdb") + String.format("/celebrity/%d/rank/movies.json", actorId));
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("offset", String.valueOf(start))
                .appendQueryParameter("limit", String.valueOf(limit));
        return builder.toString();
    }

    @Override
    protected void store(List<ActorWork> data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false);
            return;
        }
        ActorWorks actorWorks = new ActorWorks();
        actorWorks.setUriKey(ApiUtils.makeKey(getFullUrl()));
        actorWorks.setActorId(actorId);
        // The list is kept as JSON bytes in the platform default charset, which local decodes with
        // the same charset.
        actorWorks.setData(gson.toJson(data).getBytes());
        // Goes through the overridden getTotal, so when the parent total is zero the total already
        // held by the existing row for this key is kept.
        actorWorks.setTotal(getTotal());
        actorWorks.setHasMore(hasMore);
        actorWorks.setLastModified(Clock.currentTimeMillis());
        ((DaoSession) daoSession).getActorWorksDao().insertOrReplace(actorWorks);
        for (ActorWork work : data) {
            // A wishst of exactly 1 marks the work as wished and any other value as not wished,
            // keyed by the work's id.
            WishUtils.updateLocalWish(((DaoSession) daoSession), work.getId(), work.getWishst() == 1);
        }
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        HttpGet get = new HttpGet(getFullUrl());
        return ApiUtils.addHeaders(get, ApiUtils.getHeaderPairs(accountProvider.getToken()));
    }

    @Override
    public boolean isLocalValid() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        ActorWorks actorWorks = ((DaoSession) daoSession).getActorWorksDao().load(
                ApiUtils.makeKey(getFullUrl()));
        // Fresh only while the age is strictly below VALIDITY: for a row stored at t, a check at
        // t+1,799,999 passes and one at t+1,800,000 fails; no row gives false.
        return actorWorks != null
                && (Clock.currentTimeMillis() - actorWorks.getLastModified() < VALIDITY);
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    protected List<ActorWork> local() throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List<ActorWork>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        ActorWorks actorWorks = ((DaoSession) daoSession).getActorWorksDao().load(
                ApiUtils.makeKey(getFullUrl()));
        if (actorWorks == null) {
            return null;
        }
        // Restores total and hasMore from the row so paging continues as it did when the page was
        // stored.
        setTotal(actorWorks.getTotal());
        hasMore = actorWorks.getHasMore();
        return gson.fromJson(new String(actorWorks.getData()), new TypeToken<List<ActorWork>>() {
        }.getType());
    }

    @Override
    public void setStart(int start) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{start}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{start}, this, changeQuickRedirect, false);
            return;
        }
        this.start = start;
    }

    @Override
    public void setLimit(int limit) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{limit}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{limit}, this, changeQuickRedirect, false);
            return;
        }
        this.limit = limit;
    }

    @Override
    protected String listDataElementName() {
        return "movies";
    }

    @Override
    public int getTotal() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // A parent total of 0 is replaced by the total in the cached row for the current page URL,
        // and stays 0 when no such row exists.
        if (super.getTotal() == 0) {
            ActorWorks actorWorks = ((DaoSession) daoSession).getActorWorksDao().load(
                    ApiUtils.makeKey(getFullUrl()));
            return actorWorks == null ? 0 : actorWorks.getTotal();
        } else {
            return super.getTotal();
        }
    }
}
