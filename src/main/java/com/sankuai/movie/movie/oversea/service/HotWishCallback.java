/*
 * Adapts an OverseaMovieClient to an RxJava Action1, so that each emitted hot-movies model is
 * handed to OverseaMovieClient.onHotLoaded, which stores the listed movies' wish data locally.
 */
package com.sankuai.movie.movie.oversea.service;

import com.meituan.movie.model.datarequest.oversea.bean.OverseaHotModel;

import rx.functions.Action1;

public final class HotWishCallback implements Action1 {
    public final OverseaMovieClient client;

    public HotWishCallback(OverseaMovieClient overseaMovieClient) {
        this.client = overseaMovieClient;
    }

    @Override
    public final void call(Object obj) {
        OverseaMovieClient.onHotLoaded(this.client, (OverseaHotModel) obj);
    }
}
