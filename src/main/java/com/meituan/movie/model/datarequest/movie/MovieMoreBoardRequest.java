/*
 * Loads one page of boards from the more-board endpoint and caches each page locally together with
 * its paging state. getFullUrl adds offset and limit from the inherited start and limit fields,
 * plus the token when one is present. As a result, each page and token combination gets its own
 * cache row under ApiUtils.makeKey of that URL. store saves the JSON-encoded list along with the
 * inherited hasMore and total values, and local restores those two fields before returning the
 * list, so a cached page reports the same paging state it had when stored. Each non-trivial method
 * is routed through PatchProxy when changeQuickRedirect supports the call.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.MoreBoard;
import com.meituan.movie.model.datarequest.community.CommunityPageRequestBase;
import com.meituan.movie.model.datarequest.movie.bean.Board;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MovieMoreBoardRequest extends CommunityPageRequestBase<List<Board>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This relative path is appended to the "drarevel_mmdb" base, and getFullUrl reads it on every
     * call.
     */
    private String requestUrl = "/movieboard/v1/moreboard/list.json";

    public boolean isLocalValid() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            MoreBoard load = ((DaoSession) this.daoSession).getMoreBoardDao().load(ApiUtils.makeKey(getFullUrl()));
            // A missing row, or one 1800000 ms (30 minutes) old or older, forces a network load.
            if (load == null || Clock.currentTimeMillis() - load.getLastModified() >= 1800000) {
                return false;
            }
            return true;
        }
        return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false)).booleanValue();
    }

    public HttpUriRequest getHttpUriRequest() {
        // The token travels twice: here as headers built by ApiUtils.getHeaderPairs, and in
        // getFullUrl as a query parameter when it is non-empty.
        return ApiUtils.addHeaders(new HttpGet(getFullUrl()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    public Uri getDataUri() {
        return null;
    }

    protected List<Board> local() throws IOException {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            MoreBoard load = ((DaoSession) this.daoSession).getMoreBoardDao().load(ApiUtils.makeKey(getFullUrl()));
            if (load == null) {
                return null;
            }
            Type type = new TypeToken<List<Board>>() {
            }.getType();
            // hasMore and total are overwritten as a side effect, so anything reading them after
            // local sees the cached page's values.
            this.hasMore = load.getHasmore();
            this.total = load.getTotal();
            return (List) this.gson.fromJson(new String(load.getBoards()), type);
        } else {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
    }

    protected void store(List<Board> list) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false)) {
            MoreBoard moreBoard = new MoreBoard();
            moreBoard.setUriKey(ApiUtils.makeKey(getFullUrl()));
            moreBoard.setBoards(this.gson.toJson((Object) list).getBytes());
            // store reads hasMore and total at call time, so they must already hold the values
            // that belong to this list.
            moreBoard.setHasmore(this.hasMore);
            moreBoard.setTotal(this.total);
            moreBoard.setLastModified(Clock.currentTimeMillis());
            ((DaoSession) this.daoSession).getMoreBoardDao().insertOrReplace(moreBoard);
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false);
        }
    }

    private String getFullUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_mmdb") + this.requestUrl).buildUpon();
        // For start=20 and limit=10 the query becomes offset=20&limit=10, followed by the token
        // when one is set.
        buildUpon.appendQueryParameter("offset", String.valueOf(this.start)).appendQueryParameter("limit", String.valueOf(this.limit));
        if (!TextUtils.isEmpty(this.accountProvider.getToken())) {
            buildUpon.appendQueryParameter("token", this.accountProvider.getToken());
        }
        return buildUpon.toString();
    }
}
