package com.sankuai.movie.order;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

import rx.Observable;

/**
 * Opens the cinema page to move each seat order that passes.
 */
final class MigrateTransformer implements Observable.Transformer<MovieSeatOrder, MovieSeatOrder> {
    private final OrderDetailActivity activity;

    MigrateTransformer(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<MovieSeatOrder> call(Observable<MovieSeatOrder> observable) {
        return activity.doOnOpenMigrate(observable);
    }
}
