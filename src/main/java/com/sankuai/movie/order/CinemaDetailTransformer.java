package com.sankuai.movie.order;

import com.meituan.android.movie.tradebase.seatorder.model.NodeCinema;

import rx.Observable;

/**
 * Opens the cinema page, by poi and id, for each cinema that passes.
 */
final class CinemaDetailTransformer implements Observable.Transformer<NodeCinema, NodeCinema> {
    private final OrderDetailActivity activity;

    CinemaDetailTransformer(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<NodeCinema> call(Observable<NodeCinema> observable) {
        return activity.doOnOpenCinemaDetail(observable);
    }
}
