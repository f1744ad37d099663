/*
 * Adapts an OverseaMovieClient to an RxJava Action1, so that each emitted coming-movies model is
 * handed to OverseaMovieClient.onComingLoaded, which stores the listed movies' wish data locally.
 */
package com.sankuai.movie.movie.oversea.service;

import com.meituan.movie.model.datarequest.oversea.bean.OverseaComingModel;

import rx.functions.Action1;

public final class ComingWishCallback implements Action1 {
    public final OverseaMovieClient client;

    public ComingWishCallback(OverseaMovieClient overseaMovieClient) {
        this.client = overseaMovieClient;
    }

    @Override
    public final void call(Object obj) {
        OverseaMovieClient.onComingLoaded(this.client, (OverseaComingModel) obj);
    }
}
