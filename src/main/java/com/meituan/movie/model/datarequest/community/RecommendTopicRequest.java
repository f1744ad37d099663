/*
 * Loads one page of recommended topics and caches each page as a JSON blob in a database row.
 * getFullUrl() builds the request URL from the paging fields start and limit. The same URL, passed
 * through ApiUtils.makeKey, is the row key for local(), store() and isLocalValid(), so each
 * offset/limit pair has its own entry. store() also saves hasMore and the write time; local()
 * restores hasMore into the shared field, and isLocalValid() treats a row as fresh for 30 minutes.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.RecommendTopic;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class RecommendTopicRequest extends CommunityPageRequestBase<List<Post>> {

    private static final long VALIDITY = 1000 * 1800;// 半个小时
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected List<Post> local() throws IOException {
        // Every method except getDataUri opens with this guard. When changeQuickRedirect is set
        // and PatchProxy.isSupport accepts the call, PatchProxy.accessDispatch gives the result
        // and the body is skipped.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List<Post>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else {
            List<Post> data = null;
            String path = getFullUrl();
            RecommendTopic recommendTopic = ((DaoSession) daoSession).getRecommendTopicDao().load(
                    ApiUtils.makeKey(path));
            // When no row exists for this page, the method returns null rather than an empty list.
            if (recommendTopic == null) {
                return data;
            }
            hasMore = recommendTopic.getHasMore();
            // The bytes are decoded with the platform default charset, the same one getBytes()
            // uses in store().
            return gson.fromJson(new String(recommendTopic.getData()), new TypeToken<List<Post>>() {
            }.getType());
        }
    }

    @Override
    protected void store(List<Post> data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false);
        } else {
            RecommendTopic model = new RecommendTopic();
            model.setKey(ApiUtils.makeKey(getFullUrl()));
            model.setData(gson.toJson(data).getBytes());
            model.setLastModified(Clock.currentTimeMillis());
            // hasMore is saved with the page so that local() can restore it without a network
            // call.
            model.setHasMore(hasMore);
            ((DaoSession) daoSession).getRecommendTopicDao().insertOrReplace(model);
        }
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else {
            String url = getFullUrl();
            HttpGet request = new HttpGet(url);
            request.addHeader("Token", accountProvider.getToken());
            return request;
        }
    }

    private String getFullUrl() {
        if(changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)){
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }else{
            String url = apiProvider.get("drarevel_sns") + "/topics/recommended.json";
            Uri.Builder builder = Uri.parse(url).buildUpon();
            // With start 20 and limit 10, the URL ends in
            // "/topics/recommended.json?offset=20&limit=10".
            builder.appendQueryParameter("offset", String.valueOf(start)).appendQueryParameter("limit",
                    String.valueOf(limit));
            return builder.toString();
        }
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false)).booleanValue();
        } else {
            String path = getFullUrl();
            RecommendTopic model = ((DaoSession) daoSession).getRecommendTopicDao().load(ApiUtils.makeKey(path));
            // A row is fresh while lastModified + 1,800,000 exceeds now. A row stored at 1,000,000
            // is valid at 2,700,000 (2,800,000 > 2,700,000) and stale at 2,800,000.
            return model != null && model.getLastModified() + VALIDITY > Clock.currentTimeMillis();
        }
    }

}
