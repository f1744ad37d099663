/*
 * Adapts an OverseaMovieClient to an RxJava Action1, so that each emitted recommendation model is
 * handed to OverseaMovieClient.onRecommendLoaded, which stores the recommended movies' wish data
 * locally.
 */
package com.sankuai.movie.movie.oversea.service;

import com.meituan.movie.model.datarequest.oversea.bean.OverseaRecommendModel;

import rx.functions.Action1;

public final class RecommendWishCallback implements Action1 {
    public final OverseaMovieClient client;

    public RecommendWishCallback(OverseaMovieClient overseaMovieClient) {
        this.client = overseaMovieClient;
    }

    @Override
    public final void call(Object obj) {
        OverseaMovieClient.onRecommendLoaded(this.client, (OverseaRecommendModel) obj);
    }
}
