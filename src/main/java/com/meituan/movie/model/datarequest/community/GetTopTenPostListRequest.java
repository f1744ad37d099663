/*
 * Caches the daily top-ten post list in a local DAO table for 15 minutes. getHttpUriRequest builds
 * a plain GET with no token header pairs. store turns the List<Post> into JSON bytes with gson and
 * saves them with the current Clock time. local reads that row back into a List<Post>, and
 * isLocalValid checks the row's age against VALIDITY. All three storage methods find the row
 * through getKey, so they share one entry for each API base.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.TopTenPostList;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetTopTenPostListRequest extends DrareVelRequestBase<List<Post>> {
    /**
     * When this is set and PatchProxy.isSupport accepts the call, each guarded method returns the
     * result of PatchProxy.accessDispatch instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String GET_TOP_TEN_POST_LIST = "/topic/topDaily.json";
    /**
     * 15 * 60 * 1000 = 900000 ms.
     */
    private static final long VALIDITY = 15 * 60 * 1000L;

    @Override
    protected void store(List<Post> data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false);
            return;
        }
        TopTenPostList topTenPostList = new TopTenPostList();
        // The bytes use the platform default charset, which is the same one new String uses in
        // local.
        topTenPostList.setData(this.gson.toJson(data).getBytes());
        // insertOrReplace overwrites any earlier row with this key, so only the latest list is
        // kept.
        topTenPostList.setKey(getKey());
        topTenPostList.setLastModified(Clock.currentTimeMillis());
        ((DaoSession) this.daoSession).getTopTenPostListDao().insertOrReplace(topTenPostList);
    }

    @Override
    protected List<Post> local() throws IOException {
        List<Post> local = null;
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        TopTenPostList topTenPostList = ((DaoSession) this.daoSession).getTopTenPostListDao().load(getKey());
        if (topTenPostList != null) {
            // A missing row leaves the result null. The anonymous TypeToken keeps the List<Post>
            // element type that gson needs.
            local = (List) this.gson.fromJson(new String(topTenPostList.getData()), new TypeToken<List<Post>>() {
            }.getType());
        }
        return local;
    }

    public HttpUriRequest getHttpUriRequest() {
        return new HttpGet(this.apiProvider.get("drarevel_sns") + GET_TOP_TEN_POST_LIST);
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false)).booleanValue();
        }
        TopTenPostList item = ((DaoSession) this.daoSession).getTopTenPostListDao().load(getKey());
        // At the boundary the row counts as stale. Stored at 1000 and checked at 901000, the age
        // is 900000, which is not below VALIDITY, so the result is false.
        if (item == null || Clock.currentTimeMillis() - item.getLastModified() >= VALIDITY) {
            return false;
        }
        return true;
    }

    /**
     * The key is built from the same URL as the request, so changing the "drarevel_sns" base also
     * moves the cache to a new key.
     */
    private String getKey() {
        return ApiUtils.makeKey(this.apiProvider.get("drarevel_sns") + GET_TOP_TEN_POST_LIST);
    }
}
