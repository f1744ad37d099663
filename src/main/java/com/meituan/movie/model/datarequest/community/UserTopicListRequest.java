/*
 * Loads one page of a user's topics by GET and caches each page in the MyPost table through the
 * DAO session. getFullUrl builds the page URL from userId, start and limit, and ApiUtils.makeKey
 * of that URL is the row key. local, store and isLocalValid therefore address the same row only
 * while those three values stay the same. store saves the list as Gson JSON bytes along with the
 * save time, hasMore and total; isLocalValid accepts the row while it is under 30 minutes old, and
 * local then restores the list and both paging fields.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.MyPost;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class UserTopicListRequest extends CommunityPageRequestBase<List<Post>> {
    // cached topic list stays valid for 30 minutes
    private static final long VALIDITY = 1800000;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * userId is public and mutable; changing it changes getFullUrl and so the cache key.
     */
    public long userId;

    public UserTopicListRequest(long userId) {
        this.userId = userId;
    }

    protected List<Post> local() throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // A null load means this page was never stored, so null is returned and hasMore and total
        // are left unchanged.
        MyPost load = ((DaoSession) this.daoSession).getMyPostDao().load(ApiUtils.makeKey(getFullUrl()));
        if (load == null) {
            return null;
        }
        this.hasMore = load.getHasMore();
        // Decodes with the platform default charset, matching the plain getBytes in store.
        List<Post> list = (List) this.gson.fromJson(new String(load.getData()), new TypeToken<List<Post>>() {

        }.getType());
        this.total = load.getTotal();
        return list;
    }

    protected void store(List<Post> list) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false);
            return;
        }
        MyPost myPost = new MyPost();
        myPost.setKey(ApiUtils.makeKey(getFullUrl()));
        myPost.setData(this.gson.toJson((Object) list).getBytes());
        // This save time from Clock is what isLocalValid measures the row's age against.
        myPost.setLastModified(Clock.currentTimeMillis());
        myPost.setHasMore(this.hasMore);
        myPost.setTotal(this.total);
        ((DaoSession) this.daoSession).getMyPostDao().insertOrReplace(myPost);
    }

    private String getFullUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        Uri.Builder buildUpon = Uri.parse(new StringBuilder().append(this.apiProvider.get("drarevel_sns")).append(String.format("/user/%d/topics.json", new Object[]{Long.valueOf(this.userId)})).toString()).buildUpon();
        // Example: userId 42, start 20 and limit 10 give
        // "<drarevel_sns>/user/42/topics.json?offset=20&limit=10", so each offset and limit pair
        // gets its own cache row.
        buildUpon.appendQueryParameter("offset", String.valueOf(this.start)).appendQueryParameter("limit", String.valueOf(this.limit));
        return buildUpon.toString();
    }

    public HttpUriRequest getHttpUriRequest() {
        // Uses the same URL that forms the cache key, so a fetched page and its stored row match.
        return ApiUtils.addHeaders(new HttpGet(getFullUrl()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false)).booleanValue();
        }
        MyPost load = ((DaoSession) this.daoSession).getMyPostDao().load(ApiUtils.makeKey(getFullUrl()));
        // Compares with the literal 1800000 rather than VALIDITY, so both must change together.
        // Example: a row saved at 1,000,000 ms and checked at 2,700,000 is 1,700,000 ms old and
        // valid; checked at 2,800,000 its age equals 1,800,000 and it is stale.
        if (load == null || Clock.currentTimeMillis() - load.getLastModified() >= 1800000) {
            return false;
        }
        return true;
    }
}
