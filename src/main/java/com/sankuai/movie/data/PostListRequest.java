/*
 * Wraps the blocking top-ten post request in an Observable that runs the request only when
 * subscribed.
 */
package com.sankuai.movie.data;

import android.content.Context;

import com.meituan.movie.model.datarequest.community.GetTopTenPostListRequest;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.sankuai.model.Request;

import java.util.List;

import rx.Observable;

/**
 * Post lists of the community as observables. The cache mode "force_network" skips the cache.
 */
public class PostListRequest {
    private final Context context;

    public PostListRequest(Context context) {
        this.context = context;
    }

    public Observable<List<Post>> getTopTenPosts(String cacheMode) {
        // "force_network" forces Origin.NET; any other mode, null included, leaves the origin
        // UNSPECIFIED.
        Request.Origin origin = "force_network".equals(cacheMode) ? Request.Origin.NET : Request.Origin.UNSPECIFIED;
        // fromCallable defers the request until subscription, and any exception it throws reaches
        // the subscriber as an error.
        return Observable.fromCallable(() -> new GetTopTenPostListRequest().execute(origin));
    }
}
