/*
 * Loads the list of posts the current user has collected, one page at a time, and caches each page
 * in the FavorTopic table for thirty minutes. The key for a cached row is made from the full
 * request URL. That URL holds the user id, offset and limit, so every user and page gets its own
 * row. store() saves the posts as JSON bytes together with hasMore, total and a timestamp. local()
 * reads back the same fields, so the paging state matches the cached list. isLocalValid() checks
 * the same row by age.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.FavorTopic;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class FavorTopicListRequest extends CommunityPageRequestBase<List<Post>> {
    /**
     * 1800000 ms is 30 minutes.
     */
    private static final long VALIDITY = 1800000;
    public static ChangeQuickRedirect changeQuickRedirect;

    protected List<Post> local() throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        List<Post> obj;
        // The key is rebuilt from the current start and limit, so start must already point at the
        // wanted page before this is called.
        FavorTopic load = ((DaoSession) this.daoSession).getFavorTopicDao().load(ApiUtils.makeKey(getFullUrl()));
        if (load != null) {
            // hasMore and total are restored from the row, so a page served from the cache keeps
            // the paging state it had when it was stored.
            this.hasMore = load.getHasMore();
            this.total = load.getTotal();
            // The bytes are decoded with the platform default charset, the same charset store()
            // used for getBytes.
            obj = (List) this.gson.fromJson(new String(load.getData()), new TypeToken<List<Post>>() {
            }.getType());
        } else {
            obj = null;
        }
        return obj;
    }

    protected void store(List<Post> list) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false);
            return;
        }
        FavorTopic favorTopic = new FavorTopic();
        favorTopic.setKey(ApiUtils.makeKey(getFullUrl()));
        // Gson cannot write the generic List<Post> type here directly, so it is stored as JSON
        // text bytes. local() parses them back with a TypeToken.
        favorTopic.setData(this.gson.toJson(list).getBytes());
        // The time of writing is saved; isLocalValid() measures the age of the row from it.
        favorTopic.setLastModified(Clock.currentTimeMillis());
        favorTopic.setHasMore(this.hasMore);
        favorTopic.setTotal(this.total);
        ((DaoSession) this.daoSession).getFavorTopicDao().insertOrReplace(favorTopic);
    }

    private String getFullUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // The user id comes from the account provider. For user 5, start 0 and limit 20 the URL is
        // /user/5/collectTopics.json?offset=0&limit=20, and the cache key is made from it.
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_sns") + String.format("/user/%d/collectTopics.json", new Object[]{Long.valueOf(this.accountProvider.getUserId())})).buildUpon();
        buildUpon.appendQueryParameter("offset", String.valueOf(this.start)).appendQueryParameter("limit", String.valueOf(this.limit));
        return buildUpon.toString();
    }

    public HttpUriRequest getHttpUriRequest() {
        return ApiUtils.addHeaders(new HttpGet(getFullUrl()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false)).booleanValue();
        }
        FavorTopic load = ((DaoSession) this.daoSession).getFavorTopicDao().load(ApiUtils.makeKey(getFullUrl()));
        // The comparison is strict. A row written at time T is valid at T plus 29 minutes and
        // invalid from T plus 30 minutes. A missing row is never valid.
        return load == null ? false : Clock.currentTimeMillis() - load.getLastModified() < VALIDITY;
    }
}
