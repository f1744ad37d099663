/*
 * Lets an Rx stream of order relation params be composed through OrderDetailActivity: call hands
 * the upstream to doOnOpenCinemaParams and returns whatever stream that method builds, so the
 * activity's code decides what happens to each item.
 */
package com.sankuai.movie.order;

import com.meituan.android.movie.tradebase.orderdetail.model.OrderDetailEvents;

import rx.Observable;

/**
 * Opens the cinema page for each relation params that pass.
 */
final class CinemaParamsTransformer implements Observable.Transformer<OrderDetailEvents.MovieOrderRelationParams, OrderDetailEvents.MovieOrderRelationParams> {
    private final OrderDetailActivity activity;

    CinemaParamsTransformer(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<OrderDetailEvents.MovieOrderRelationParams> call(Observable<OrderDetailEvents.MovieOrderRelationParams> observable) {
        return activity.doOnOpenCinemaParams(observable);
    }
}
