/*
 * Fetches one page of a user's replies as Post objects and caches each page as a single row. The
 * row is keyed by a key made from the full page URL. store() serializes the list to JSON bytes and
 * saves it with the time, hasMore and total. isLocalValid() accepts a row younger than thirty
 * minutes, and local() decodes it and restores the paging fields. All three methods derive the key
 * from getFullUrl(), so they agree only while start and limit are unchanged.
 */
package com.meituan.movie.model.datarequest.mine;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.MyReply;
import com.meituan.movie.model.datarequest.community.CommunityPageRequestBase;
import com.meituan.movie.model.datarequest.community.bean.Post;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class UserReplyListRequest extends CommunityPageRequestBase<List<Post>>{

    private static final long VALIDITY = 30 * 60 * 1000;

    private long userId;

    public UserReplyListRequest(long userId) {
        this.userId = userId;
    }

    @Override
    protected List<Post> local() throws IOException {
        MyReply myReply =
                ((DaoSession) daoSession).getMyReplyDao().load(ApiUtils.makeKey(getFullUrl()));
        if (myReply != null) {
            hasMore = myReply.getHasMore();
            total = myReply.getTotal();
            return gson.fromJson(
                    new String(myReply.getData()), new TypeToken<List<Post>>() {}.getType());
        } else {
            return null;
        }
    }

    @Override
    protected void store(List<Post> data) {
        MyReply myReply = new MyReply();
        myReply.setKey(ApiUtils.makeKey(getFullUrl()));
        myReply.setData(gson.toJson(data).getBytes());
        // This timestamp is what isLocalValid() compares against VALIDITY.
        myReply.setLastModified(Clock.currentTimeMillis());
        myReply.setHasMore(hasMore);
        myReply.setTotal(total);
        ((DaoSession) daoSession).getMyReplyDao().insertOrReplace(myReply);
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        return ApiUtils.addHeaders(new HttpGet(getFullUrl()),
                ApiUtils.getHeaderPairs(accountProvider.getToken()));
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        MyReply myReply =
                ((DaoSession) daoSession).getMyReplyDao().load(ApiUtils.makeKey(getFullUrl()));
        // The comparison is strict. A page stored at time T is valid at T plus 29 minutes but not
        // at T plus 30 minutes.
        return myReply != null && Clock.currentTimeMillis() - myReply.getLastModified() < VALIDITY;
    }

    /**
     * The base comes from the "drarevel_sns" entry of apiProvider. Offset and limit are part of
     * the URL, so each page gets its own cache key.
     */
    private String getFullUrl() {
        Uri uri = Uri.parse(String.format(apiProvider.get("drarevel_sns") + "/user/reply/%s.json",
                userId));
        Uri.Builder urlBuilder = uri.buildUpon();
        urlBuilder.appendQueryParameter("offset", String.valueOf(start))
                .appendQueryParameter("limit", String.valueOf(limit));
        return urlBuilder.toString();
    }
}
