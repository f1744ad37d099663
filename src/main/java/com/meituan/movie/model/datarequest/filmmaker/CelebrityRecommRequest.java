/*
 * Fetches a page of hot recommended celebrities and caches each page for 30 minutes. getFullUrl
 * builds the address from start, limit and the token, and that string is both the GET target and
 * the key of a FilmCelebrity row. store saves each filmmaker through the parent, then writes a
 * snapshot row with hasMore, total, a timestamp and the list as JSON bytes. isLocalValid checks
 * that timestamp, and local() rebuilds the list and the paging state from the row.
 */
package com.meituan.movie.model.datarequest.filmmaker;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.FilmCelebrity;
import com.meituan.movie.model.dao.Filmmaker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.Clock;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class CelebrityRecommRequest extends FilmmakerParentRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The trailing question mark leaves an empty query, and getFullUrl appends its parameters to
     * it.
     */
    private final String path = "/celebrity/recommend/hot/list.json?";

    public CelebrityRecommRequest() {
        // Each page asks for 5 entries unless limit is changed later.
        this.limit = 5;
    }

    protected String listDataElementName() {
        return "celebrityList";
    }

    protected List<Filmmaker> local() throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Looks up the row stored under exactly the same URL, so a different start, limit or token
        // finds nothing and yields null.
        com.meituan.movie.model.dao.FilmCelebrity load = ((DaoSession) this.daoSession).getFilmCelebrityDao().load(getFullUrl());
        if (load == null) {
            return null;
        }
        // Paging state is restored from the snapshot, so it matches the cached list and not the
        // last network reply.
        this.hasMore = load.getHasMore();
        this.total = load.getTotal();
        // The bytes are decoded with the platform default charset, the same one getBytes uses in
        // store.
        return (List) this.gson.fromJson(new String(load.getFilmmakers()), new TypeToken<List<Filmmaker>>() {
        }.getType());
    }

    protected void store(List<Filmmaker> list) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false)) {
            // The individual Filmmaker rows are written first, then the page snapshot keyed by the
            // current full URL.
            super.store(list);
            FilmCelebrity filmCelebrity = new FilmCelebrity();
            filmCelebrity.setRequestUrl(getFullUrl());
            filmCelebrity.setHasMore(this.hasMore);
            filmCelebrity.setTotal(this.total);
            filmCelebrity.setLastModified(Clock.currentTimeMillis());
            filmCelebrity.setFilmmakers(this.gson.toJson(list).getBytes());
            ((DaoSession) this.daoSession).getFilmCelebrityDao().insertOrReplace(filmCelebrity);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false);
    }

    public HttpUriRequest getHttpUriRequest() {
        return ApiUtils.addHeaders(new HttpGet(getFullUrl()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        FilmCelebrity load;
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false)).booleanValue();
        }
        load = ((DaoSession) this.daoSession).getFilmCelebrityDao().load(getFullUrl());
        // cached data is valid for 30 minutes
        if (load == null || Clock.currentTimeMillis() - load.getLastModified() >= 1800000L) {
            return false;
        }
        return true;
    }

    public String getFullUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_mmdb") + path).buildUpon();
        // Example: start 10 with limit 5 gives offset=10&limit=5 followed by the token value.
        buildUpon.appendQueryParameter("offset", String.valueOf(this.start)).appendQueryParameter("limit", String.valueOf(this.limit)).appendQueryParameter("token", String.valueOf(this.accountProvider.getToken()));
        return buildUpon.toString();
    }
}
