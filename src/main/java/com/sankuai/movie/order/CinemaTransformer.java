package com.sankuai.movie.order;

import com.meituan.android.movie.tradebase.seatorder.model.NodeCinema;

import rx.Observable;

/**
 * Opens the cinema page, by id, for each cinema that passes.
 */
final class CinemaTransformer implements Observable.Transformer<NodeCinema, NodeCinema> {
    private final OrderDetailActivity activity;

    CinemaTransformer(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<NodeCinema> call(Observable<NodeCinema> observable) {
        return activity.doOnOpenCinema(observable);
    }
}
